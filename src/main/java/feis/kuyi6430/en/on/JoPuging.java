package feis.kuyi6430.en.on;

import android.util.Log;

/**
 * Reports a misuse of the library. It is built, not thrown: making one logs the message and the
 * caller goes on.
 */
public class JoPuging {
	public JoPuging(String message) {
		Log.w("JoPuging", message);
	}
}
