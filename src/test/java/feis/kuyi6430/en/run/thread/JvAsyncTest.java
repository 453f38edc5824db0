package feis.kuyi6430.en.run.thread;

import static org.junit.Assert.*;

import android.os.Looper;

import feis.kuyi6430.Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JvAsyncTest {

	static class Task extends JvAsync.Tack<String, String> {
		private final String input;
		volatile boolean workOnMain = true;
		volatile boolean endOnMain;
		volatile String result;

		Task(String input) {
			this.input = input;
		}

		@Override
		public String onTacking() {
			workOnMain = Looper.myLooper() == Looper.getMainLooper();
			return input + "!";
		}

		@Override
		public void onTackEnd(String r) {
			endOnMain = Looper.myLooper() == Looper.getMainLooper();
			result = r;
		}
	}

	@Test
	public void startsItselfOffTheMainThreadAfterTheConstructor() throws Exception {
		final Task task = new Task("go");
		Local.await(() -> task.result != null);
		assertEquals("go!", task.result);
		assertFalse(task.workOnMain);
		assertTrue(task.endOnMain);
	}
}
