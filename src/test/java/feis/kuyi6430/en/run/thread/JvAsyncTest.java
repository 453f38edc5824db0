/*
 * Checks that a JvAsync.Tack started by its constructor alone runs onTacking off the main thread
 * and onTackEnd on it, even while another AsyncTask is blocked.
 */
package feis.kuyi6430.en.run.thread;

import static org.junit.Assert.*;

import android.os.AsyncTask;
import android.os.Looper;

import feis.kuyi6430.Local;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JvAsyncTest {

	static class Task extends JvAsync.Tack<String, String> {
		private final String input;
		/**
		 * Starts true, so a task whose onTacking never runs leaves the off-main check failing.
		 */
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
	public void startsItselfOffTheMainThreadAfterTheConstructorPastABlockedTask() throws Exception {
		final CountDownLatch release = new CountDownLatch(1);
		// This task blocks on the latch until the end; a Tack queued behind it on AsyncTask's
		// serial executor would never finish.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				try {
					release.await();
				} catch (InterruptedException e) {
				}
				return null;
			}
		}.execute();
		final Task task = new Task("go");
		try {
			Local.await(() -> task.result != null);
		} finally {
			// Released in finally, so the blocked task ends even if the wait fails.
			release.countDown();
		}
		assertEquals("go!", task.result);
		assertFalse(task.workOnMain);
		assertTrue(task.endOnMain);
	}
}
