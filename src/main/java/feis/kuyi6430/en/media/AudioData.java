package feis.kuyi6430.en.media;

import android.media.MediaDataSource;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 音频数据
 */
public class AudioData extends MediaDataSource {
	private InputStream stream;
	private int size = 0;
	/**
	 * 创建音频
	 * @param data 数据编码
	 */
	public AudioData(byte[] data) throws Exception {
		stream = new BufferedInputStream(new ByteArrayInputStream(data));
		// The size is read once, here. For a byte array it equals data.length.
		size = stream.available();
		// Marked at the start, so readAt can go back to it.
		stream.mark(Integer.MAX_VALUE);
	}
	
	/**
	 * 创建音频
	 * @param in 输入流
	 */
	public AudioData(InputStream in) throws Exception {
		stream = new BufferedInputStream(in);
		// available() is only an estimate for many streams, so the whole stream is counted once;
		// the mark keeps what was read for readAt.
		stream.mark(Integer.MAX_VALUE);
		for(long n;(n = stream.skip(Integer.MAX_VALUE)) > 0;) size += n;
	}
	
	/**
	 * 实现
	 * @param position 跳过位置
	 * @param buffer 接收数据
	 * @param offset 数据起点
	 * @param size 缓冲大小
	 * @return 成功读取大小，错误 -1
	 */
	@Override
	public int readAt(long position, byte[] buffer, int offset, int size) {
		// Stays -1 if skip or read throws; read itself also returns -1 at the end of the stream.
		int s = -1;
		try {
			// position counts from the start of the data, whatever earlier reads did.
			stream.reset();
			for(long n,left = position;left > 0 && (n = stream.skip(left)) > 0;) left -= n;
			s = stream.read(buffer, offset, size);
		} catch (Exception e) {}
		return s;
	}

	/**
	 * 获取总大小
	 * @return 总大小
	 */
	@Override
	public long getSize() {
		return size;
	}

	/**
	 * 关闭
	 */
	@Override
	public void close() {
		// Errors on close are swallowed.
		try {stream.close();}
		catch (Exception e) {}
	}
}
