/*
 * Callback that receives a byte array through onVisualizer.
 */
package feis.kuyi6430.en.on;

/**
 * 数据监听器
 */
public interface JoVisualizerListener {
	public void onVisualizer(byte[] value);
}
