/*
 * A line segment between two JvPoint ends, with crossing tests passed to JeShape.linesIntersect
 * and midpoint and crossing-point arithmetic done here on x and y only. The float setters write
 * into the current start and end objects, so they also change any points that were passed to
 * set(JvPoint, JvPoint).
 */
package feis.kuyi6430.en.gui.base;

public class JvLine {
	public JvPoint start=new JvPoint();
	public JvPoint end=new JvPoint();
	public JvLine(){}
	public JvLine(JvPoint a,JvPoint b){
		set(a,b);
	}
	public JvLine(float x,float y,float x2,float y2){
		set(x,y,x2,y2);
	}
	public JvLine(float x,float y,float z,float x2,float y2,float z2){
		set(x,y,z,x2,y2,z2);	
	}
	public void set(JvPoint a,JvPoint b){
		// The given points are stored, not copied, so later changes to a or b move this line and
		// the float setters write into a and b.
		start=a;
		end=b;
	}
	public void set(float x,float y,float x2,float y2){
		set(x,y,0,x2,y2,0);	
	}
	public void set(float x,float y,float z,float x2,float y2,float z2){
		start.x=x;
		start.y=y;
		start.z=z;
		end.x=x2;
		end.y=y2;
		end.z=z2;
	}
	public boolean isCross(JvLine l){
		return JeShape.linesIntersect(this,l);
	}
	public boolean isCross(JvPoint a,JvPoint b){
		return JeShape.linesIntersect(this,new JvLine(a,b));
	}
	public boolean isCross(float x,float y,float x2,float y2){
		return JeShape.linesIntersect(this,new JvLine(x,y,x2,y2));
	}
	public boolean isParallel(JvLine l){
		// The two directions' cross product is 0 when they are parallel.
		return (end.x-start.x)*(l.end.y-l.start.y) == (end.y-start.y)*(l.end.x-l.start.x);
	}
	public JvPoint getCenterPoint(){
		// z is not averaged; the midpoint is built from x and y only.
		return new JvPoint((start.x+end.x)/2,(start.y+end.y)/2);
	}
	public JvPoint getCrossPoint(JvLine l){
		return getCrossPoint(this,l);
	}
	public static JvPoint getCenterPoint(JvPoint a,JvPoint b){
		return new JvPoint((a.x+b.x)/2,(a.y+b.y)/2);
	}
	public static JvPoint getCrossPoint(JvLine l1,JvLine l2){
		return getCrossPoint(l1.start,l1.end,l2.start,l2.end);
	}
	public static JvPoint getCrossPoint(JvPoint a,JvPoint b,JvPoint a2,JvPoint b2){
		// Computes where the infinite lines through a,b and a2,b2 meet, which may lie outside both
		// segments. Example: a(0,0), b(2,2), a2(0,2), b2(2,0) gives numerator 8 over denominator 8
		// for x and for y, so (1,1). Parallel lines make the denominator 0, so the float division
		// yields infinite or NaN coordinates.
		float x=((a.x-b.x)*(a2.x*b2.y-b2.x*a2.y)-(a2.x-b2.x)*(a.x*b.y-b.x*a.y))/((a2.x-b2.x)*(a.y-b.y)-(a.x-b.x)*(a2.y-b2.y));
		float y=((a.y-b.y)*(a2.x*b2.y-b2.x*a2.y)-(a.x*b.y-b.x*a.y)*(a2.y-b2.y))/((a.y-b.y)*(a2.x-b2.x)-(a.x-b.x)*(a2.y-b2.y));
		return new JvPoint(x,y);
	}
}
