package feis.kuyi6430.en.gui.base;

/** A point; the 2D helpers read only x and y. */
public class JvPoint{
	public float x;
	public float y;
	public float z;

	public JvPoint(){
	}

	public JvPoint(float x,float y){
		this.x = x;
		this.y = y;
	}

	/** The distance to p. */
	public float getLength(JvPoint p){
		return (float)Math.hypot(p.x - x,p.y - y);
	}
}
