/*
 * Checks JcColor with its JcRGB and JcHSV types: parsing hex in several forms, building and
 * reading channels, HSV conversion both ways, nearest-palette search, and the separate _DIY
 * conversions.
 */
package feis.kuyi6430.en.gui.draw.color;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {

	@Test
	public void hexReadsEachFormAndRoundTrips() {
		assertEquals(-65536, JcColor.hex("#ffff0000"));
		assertEquals(0xff00ff00, JcColor.hex("0xff00ff00"));
		// "ff00" reads as 0x00ff00 with alpha 0, while three-digit "fff" comes out as -1, that is
		// 0xFFFFFFFF.
		assertEquals(0x00ff00, JcColor.hex("ff00"));
		assertEquals(-1, JcColor.hex("fff"));
		assertEquals("#ffff0000", JcColor.toHexString(-65536));
		assertEquals("0x80102030", JcColor.toHexString(0x80102030, "0x"));
		assertEquals(0x80102030, JcColor.hex(JcColor.toHexString(0x80102030)));
	}

	@Test
	public void channels() {
		assertEquals(0xFFFF0000, JcColor.rgb(255, 0, 0));
		assertEquals(0x80010203, JcColor.argb(0x80, 1, 2, 3));
		assertEquals(0x80, JcColor.a(0x80010203));
		assertEquals(0xFF000005, JcColor.setBlue(0xFF0000FF, 5));
		JcRGB rgb = new JcRGB(255, 300, 256, 10);
		// Out-of-range channels wrap modulo 256: 300 gives 44 (0x2C) and 256 gives 0, so toColor
		// is 0xFF2C000A.
		assertEquals(44, rgb.r);
		assertEquals(0, rgb.g);
		assertEquals(0xFF2C000A, rgb.toColor());
	}

	@Test
	public void hsvToAndFromColour() {
		assertEquals(120f, JcHSV.h(0xFF00FF00), 0.01);
		assertEquals(0xFF00FF00, JcHSV.build(120f, 1f, 1f).toColor());
		JcHSV hsv = JcColor.toHSV(0xFF0000FF);
		assertEquals(240f, hsv.h, 0.01);
		assertEquals(0xFF0000FF, hsv.toColor());
		assertEquals(0xFF00FF00, JcColor.hsv(120f, 1f, 1f));
		JcHSV percent = new JcHSV(120, 50, 50);
		// The int constructor takes saturation and value as percentages. At hue 120, 50 and 50
		// give 0x408040, and aInt() reports full alpha as 100.
		assertEquals(0xFF408040, percent.toColor());
		assertEquals(100, percent.aInt());
		assertEquals(0x00FF0000, new JcHSV(0x00FF0000).toColor());
		assertEquals(0, new JcHSV(new JcRGB(0x00FF0000)).a, 0);
	}

	@Test
	public void nearestColourSearchesEveryColumn() {
		int[][] palette = {{0, 255, 0, 200}, {0, 0, 255, 200}, {0, 0, 0, 200}};
		// Each column is one colour, with the rows as r, g and b. The columns are (0,0,0),
		// (255,0,0), (0,255,0) and (200,200,200), and (190,210,205) is nearest the last, at index
		// 3.
		assertEquals(3, JcColor.getColorAlmost(palette, 190, 210, 205));
	}

	@Test
	public void diyConversionsOnGreen() {
		JcRGB rgb = JcColor.hsvToRGB_DIY(90, 1, 1);
		assertArrayEquals(new int[]{255, 128, 255, 0}, rgb.toArray());
		JcHSV hsv = JcColor.rgbToHSV_DIY(0, 255, 0);
		assertEquals(120f, hsv.h, 0.01);
		assertEquals(1f, hsv.s, 0.01);
		assertEquals(1f, hsv.v, 0.01);
		// The _DIY hue is a fraction of a full turn, so green's 120 degrees reads 1/3.
		assertEquals(1 / 3f, JcColor.hue_DIY(0xFF00FF00), 0.001);
		assertEquals(1f, JcColor.saturation_DIY(0xFF00FF00), 0.001);
		assertEquals(1f, JcColor.value_DIY(0xFF00FF00), 0.001);
		assertEquals(0xFF00FF00, JcColor.hsv_DIY(1 / 3f, 1, 1));
		// At hue 90 one channel is 255 × 0.5 = 127.5. hsvToRGB_DIY gives 128 for it, while
		// JcRGB.fromHSV_DIY gives 127.
		assertArrayEquals(new int[]{255, 127, 255, 0}, JcRGB.fromHSV_DIY(90, 1, 1).toArray());
		assertEquals(120f, JcHSV.fromRGB_DIY(0, 255, 0).h, 0.01);
	}
}
