package feis.kuyi6430.en.run.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/** Work off the main thread. */
public class JvAsync {
	/**
	 * Starts itself when made: onTacking runs off the main thread, then onTackEnd gets its result
	 * on the main thread. The start is posted to the main thread, so a subclass constructor has
	 * finished, fields and all, before the work begins. It runs on the thread pool, so it never
	 * waits behind a task on AsyncTask's serial queue, such as a slow download.
	 */
	public static abstract class Tack<P, R> extends AsyncTask<P, Void, R> {
		public Tack() {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					executeOnExecutor(THREAD_POOL_EXECUTOR);
				}
			});
		}

		public abstract R onTacking();

		public void onTackEnd(R result) {
		}

		@Override
		protected R doInBackground(P... params) {
			return onTacking();
		}

		@Override
		protected void onPostExecute(R result) {
			onTackEnd(result);
		}
	}
}
