package feis.kuyi6430.en.gui.base;

/** Tests between shapes. */
public class JeShape{
	/** Whether the two segments touch or cross. */
	public static boolean linesIntersect(JvLine a,JvLine b){
		float d1 = side(b.start,b.end,a.start);
		float d2 = side(b.start,b.end,a.end);
		float d3 = side(a.start,a.end,b.start);
		float d4 = side(a.start,a.end,b.end);
		if(d1 * d2 < 0 && d3 * d4 < 0) return true;
		return d1 == 0 && onSegment(b.start,b.end,a.start)
			|| d2 == 0 && onSegment(b.start,b.end,a.end)
			|| d3 == 0 && onSegment(a.start,a.end,b.start)
			|| d4 == 0 && onSegment(a.start,a.end,b.end);
	}

	/** Which side of the line p-q the point r lies on: the sign of the cross product. */
	private static float side(JvPoint p,JvPoint q,JvPoint r){
		return (q.x - p.x) * (r.y - p.y) - (q.y - p.y) * (r.x - p.x);
	}

	/** For r on the line p-q: whether it lies between p and q. */
	private static boolean onSegment(JvPoint p,JvPoint q,JvPoint r){
		return Math.min(p.x,q.x) <= r.x && r.x <= Math.max(p.x,q.x)
			&& Math.min(p.y,q.y) <= r.y && r.y <= Math.max(p.y,q.y);
	}
}
