/*
 * Checks which typed forms JsMath.isNumber accepts, and how parseInt truncates and reads base 16.
 */
package feis.kuyi6430.en.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsMathTest {

	@Test
	public void isNumberTakesNumbersAsTheyAreTyped() {
		for (String s : new String[]{"12", "-3", "1.", ".5", "0.25"})
			assertTrue(s, JsMath.isNumber(s));
		for (String s : new String[]{"", "-", ".", "1.2.3", "1e5", "1f", "abc"})
			assertFalse(s, JsMath.isNumber(s));
	}

	@Test
	public void parsingAndHex() {
		assertEquals(1, JsMath.parseInt("1.5"));
		assertEquals(-3, JsMath.parseInt("-3"));
		assertEquals(0, JsMath.parseInt(".5"));
		// ffff0000 exceeds Integer.MAX_VALUE, yet the expected value is the negative int
		// 0xFFFF0000.
		assertEquals(0xFFFF0000, JsMath.parseInt("ffff0000", 16));
	}
}
