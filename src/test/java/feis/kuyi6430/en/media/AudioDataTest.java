package feis.kuyi6430.en.media;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioDataTest {

	@Test
	public void readAtSkipsFromWhereTheLastReadStopped() throws Exception {
		AudioData data = new AudioData(new byte[]{1, 2, 3, 4, 5, 6});
		assertEquals(6, data.getSize());
		byte[] buffer = new byte[2];
		assertEquals(2, data.readAt(1, buffer, 0, 2));
		assertArrayEquals(new byte[]{2, 3}, buffer);
		assertEquals(2, data.readAt(1, buffer, 0, 2));
		assertArrayEquals(new byte[]{5, 6}, buffer);
		assertEquals(-1, data.readAt(0, buffer, 0, 2));
		data.close();
		assertEquals(-1, data.readAt(0, buffer, 0, 2));
	}
}
