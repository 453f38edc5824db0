package feis.kuyi6430;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.robolectric.Shadows;

/** Test helpers: a page served on 127.0.0.1, and waiting on the main looper. */
public final class Local {
	private Local() {
	}

	/** Serves body at / on a free port of 127.0.0.1 and returns its address. */
	public static String serve(final String body) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The texts of every TextView under v, one a line. */
	public static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "\n";
		StringBuilder text = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				text.append(texts(((ViewGroup) v).getChildAt(i)));
		return text.toString();
	}

	/** The first TextView under v whose text is exactly text, or null. */
	public static TextView find(View v, String text) {
		if (v instanceof TextView) return text.equals(((TextView) v).getText().toString()) ? (TextView) v : null;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** Runs the main looper until done is true, for five seconds at most. */
	public static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.call());
	}
}
