/*
 * Checks that CharNumber accepts only characters that keep its text a number, and converts that
 * text to int, double and float.
 */
package feis.kuyi6430.magic;

import static org.junit.Assert.*;

import org.junit.Test;

public class CharNumberTest {

	@Test
	public void growsOnlyIntoNumbers() {
		CharNumber n = new CharNumber();
		assertEquals("0", n.getText());
		n.put('1');
		n.put('2');
		// A second dot and a letter are ignored, and put returns the unchanged text.
		assertEquals("12.", n.put('.'));
		assertEquals("12.", n.put('.'));
		assertEquals("12.", n.put('a'));
		assertEquals("12.5", n.put('5'));
		// toInt drops the fraction of 12.5.
		assertEquals(12, n.toInt());
		assertEquals(12.5, n.toDouble(), 0);
		assertEquals(12.5f, n.toFloat(), 0);
		assertEquals("12.", n.delect());
		assertEquals("0", n.zero());
		assertEquals("0", n.getText());
		assertEquals(0, n.toInt());
		// A minus sign on the starting zero is refused, leaving 0.
		assertEquals("0", new CharNumber().put('-'));
	}
}
