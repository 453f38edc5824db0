/*
 * Checks JsWeb's callback downloads against a local page from Local.serve and against a loopback
 * port with no server.
 */
package feis.kuyi6430.en.web;

import static org.junit.Assert.*;

import feis.kuyi6430.Local;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsWebTest {

	@Test
	public void downloadStringRejoinsLines() throws Exception {
		final AtomicReference<String> got = new AtomicReference<>();
		JsWeb.downloadString(Local.serve("a\r\nb\n中"), got::set);
		Local.await(() -> got.get() != null);
		// CRLF and LF both come back as \n, the last line gets no trailing newline, and the
		// Chinese character arrives intact.
		assertEquals("a\nb\n中", got.get());
	}

	@Test
	public void downloadInputStreamHandsOnTheBody() throws Exception {
		final AtomicReference<String> got = new AtomicReference<>();
		JsWeb.downloadInputStream(Local.serve("body"), is -> {
			try {
				got.set(JsWeb.readFromStream(is));
			} catch (Exception e) {
				got.set(e.toString());
			}
		});
		Local.await(() -> got.get() != null);
		assertEquals("body", got.get());
	}

	@Test
	public void unreachableAddressGivesEmptyAndNull() throws Exception {
		final AtomicReference<String> text = new AtomicReference<>();
		// Starts as "unset", so a null from the callback can be told apart from no call yet.
		final AtomicReference<Object> stream = new AtomicReference<>("unset");
		// With nothing listening on port 1, downloadString is expected to give an empty string and
		// downloadInputStream null.
		JsWeb.downloadString("http://127.0.0.1:1/", text::set);
		JsWeb.downloadInputStream("http://127.0.0.1:1/", stream::set);
		Local.await(() -> text.get() != null && !"unset".equals(stream.get()));
		assertEquals("", text.get());
		assertNull(stream.get());
	}
}
