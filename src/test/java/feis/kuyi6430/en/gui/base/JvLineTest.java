/*
 * Checks JvLine geometry with small integer coordinates. The diagonals of a 2×2 square cross at
 * (1,1), and the midpoint of (0,0)-(4,2) is (2,1).
 */
package feis.kuyi6430.en.gui.base;

import static org.junit.Assert.*;

import org.junit.Test;

public class JvLineTest {

	@Test
	public void crossPointAndCentre() {
		JvPoint p = new JvLine(0, 0, 2, 2).getCrossPoint(new JvLine(0, 2, 2, 0));
		assertEquals(1, p.x, 0.0001);
		assertEquals(1, p.y, 0.0001);
		JvPoint c = new JvLine(0, 0, 4, 2).getCenterPoint();
		assertEquals(2, c.x, 0);
		assertEquals(1, c.y, 0);
	}

	@Test
	public void isCrossForSegments() {
		JvLine line = new JvLine(0, 0, 2, 2);
		assertTrue(line.isCross(0, 2, 2, 0));
		// A shared endpoint counts as crossing. A collinear piece beyond the end, (3,3)-(4,4), and
		// a parallel one do not, so lines behave as finite segments.
		assertTrue(line.isCross(new JvPoint(2, 2), new JvPoint(3, 0)));
		assertFalse(line.isCross(3, 3, 4, 4));
		assertFalse(line.isCross(0, 1, 1, 2));
		assertFalse(new JvLine(0, 0, 1, 0).isCross(new JvLine(0, 1, 1, 1)));
	}

	@Test
	public void isParallelComparesDirections() {
		assertTrue(new JvLine(0, 0, 1, 0).isParallel(new JvLine(0, 1, 3, 1)));
		assertFalse(new JvLine(0, 0, 2, 0).isParallel(new JvLine(0, 1, 2, 1.5f)));
		assertFalse(new JvLine(0, 0, 1, 0).isParallel(new JvLine(1, 0, 0, 1)));
	}
}
