/*
 * Checks that AudioData reads by absolute position from a byte array or from a stream, giving the
 * whole size and -1 at the end or after close.
 */
package feis.kuyi6430.en.media;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioDataTest {

	@Test
	public void readAtReadsFromTheGivenPosition() throws Exception {
		AudioData data = new AudioData(new byte[]{1, 2, 3, 4, 5, 6});
		assertEquals(6, data.getSize());
		byte[] buffer = new byte[2];
		// readAt keeps no cursor: reading position 1 twice gives 2,3 both times.
		assertEquals(2, data.readAt(1, buffer, 0, 2));
		assertArrayEquals(new byte[]{2, 3}, buffer);
		assertEquals(2, data.readAt(1, buffer, 0, 2));
		assertArrayEquals(new byte[]{2, 3}, buffer);
		assertEquals(2, data.readAt(4, buffer, 0, 2));
		assertArrayEquals(new byte[]{5, 6}, buffer);
		// Position 6 equals the size, so no byte is left and the call returns -1.
		assertEquals(-1, data.readAt(6, buffer, 0, 2));
		data.close();
		// After close, even position 0 returns -1.
		assertEquals(-1, data.readAt(0, buffer, 0, 2));
	}

	@Test
	public void streamSizeIsItsWholeLength() throws Exception {
		// available() of a network stream is only an estimate: here it says nothing is ready.
		AudioData data = new AudioData(new FilterInputStream(new ByteArrayInputStream(new byte[10000])) {
			@Override
			public int available() {
				return 0;
			}
		});
		// The size is the full 10000 even though available() reports 0, so it does not come from
		// available().
		assertEquals(10000, data.getSize());
		byte[] buffer = new byte[4];
		// The last four bytes, at 9996 to 9999, can still be read.
		assertEquals(4, data.readAt(9996, buffer, 0, 4));
	}
}
