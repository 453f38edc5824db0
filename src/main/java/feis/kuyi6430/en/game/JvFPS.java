package feis.kuyi6430.en.game;

/** Counts frames: detector() is called once a frame. */
public class JvFPS{
	private long second = System.currentTimeMillis();
	private int frames;
	private int fps;

	/** The frames counted over the last whole second. */
	public int detector(){
		frames++;
		long now = System.currentTimeMillis();
		if(now - second >= 1000){
			fps = frames;
			frames = 0;
			second = now;
		}
		return fps;
	}
}
