package feis.kuyi6430.en.web;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import feis.kuyi6430.Local;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class JsWebTest {

	@Test
	public void downloadStringRejoinsLines() throws Exception {
		final AtomicReference<String> got = new AtomicReference<>();
		JsWeb.downloadString(Local.serve("a\r\nb\n中"), got::set);
		Local.await(() -> got.get() != null);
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
		final AtomicReference<Object> stream = new AtomicReference<>("unset");
		JsWeb.downloadString("http://127.0.0.1:1/", text::set);
		JsWeb.downloadInputStream("http://127.0.0.1:1/", stream::set);
		Local.await(() -> text.get() != null && !"unset".equals(stream.get()));
		assertEquals("", text.get());
		assertNull(stream.get());
	}

	@Test
	public void readFromStreamReadsToTheEnd() throws Exception {
		InputStream in = new ByteArrayInputStream(new byte[3000]);
		assertEquals(3000, JsWeb.readFromStream(in).length());
	}

	@Test
	public void openWebStartsAViewIntent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JsWeb.openWeb(activity, "http://127.0.0.1/page");
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/page", intent.getDataString());
	}
}
