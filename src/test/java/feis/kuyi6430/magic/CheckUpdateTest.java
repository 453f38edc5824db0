/*
 * Serves pages through Local.serve and checks what CheckUpdate shows through the GUI. A page
 * version newer than 1.0 brings up an update popup; an equal version shows a note only when auto
 * is false; a failed download shows nothing. The popup's buttons close it or open the page. check
 * polls up to three seconds for a popup, idling the main looper between sleeps. run then moves the
 * looper clock in 16 ms frames, and with Choreographer paused the popups' timed steps advance only
 * with that clock.
 */
package feis.kuyi6430.magic;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import feis.kuyi6430.Local;
import feis.kuyi6430.en.gui.GUI;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
	/**
	 * The version replaces %s and is followed by a space; the log lines are split by <br /> and
	 * end with a newline before </p>.
	 */
	static final String PAGE = "<html><div class=\"list_app_info\">%s </div>\n"
		+ "<p class=\"apk_left_title_info\">fix one<br />fix two\n</p></html>";
	private Activity activity;
	private GUI gui;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Frames come only as the tests move the clock, so the popups' timed steps can be watched.
		ShadowChoreographer.setPaused(true);
		gui = new GUI(activity);
	}

	private PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Checks url and waits for the download to be handled. */
	private PopupWindow check(String url, boolean auto) throws Exception {
		new CheckUpdate(gui, url, auto);
		long end = System.currentTimeMillis() + 3000;
		// The loop ends once a popup appears or after 3 seconds, so a check that shows nothing
		// returns null only after the full wait.
		while (popup() == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		return popup();
	}

	/** Moves the clock by ms, a frame at a time. */
	private static void run(int ms) {
		// ms is rounded up to a multiple of 16: run(900) takes i = 0, 16, …, 896, which is 57
		// steps or 912 ms.
		for (int i = 0; i < ms; i += 16)
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
	}

	@Test
	public void newerVersionShowsTheUpdateAndCancelClosesIt() throws Exception {
		PopupWindow popup = check(Local.serve(String.format(PAGE, "2.0")), true);
		assertTrue(popup.isShowing());
		String texts = Local.texts(popup.getContentView());
		// 1.0 is the version the popup reports for the running app; the served 2.0 is newer.
		assertTrue(texts.contains("当前:1.0 >> 新版:2.0"));
		// <br /> becomes a newline and the spaces inside the log lines are gone.
		assertTrue(texts.contains("fixone\nfixtwo"));
		// 900 ms lets the popup finish opening before the button is clicked.
		run(900);
		Local.find(popup.getContentView(), "取消").performClick();
		run(600);
		assertFalse(popup.isShowing());
	}

	@Test
	public void pageWithoutALogStillShowsTheUpdate() throws Exception {
		PopupWindow popup = check(Local.serve("<div class=\"list_app_info\">2.0 </div>"), true);
		assertTrue(Local.texts(popup.getContentView()).contains("当前:1.0 >> 新版:2.0"));
	}

	@Test
	public void goOpensTheCheckedPage() throws Exception {
		String url = Local.serve(String.format(PAGE, "0.9"));
		PopupWindow popup = check(url, false);
		Local.find(popup.getContentView(), "前往..").performClick();
		run(600);
		assertFalse(popup.isShowing());
		// The go button starts an ACTION_VIEW intent for the checked page's own URL.
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void sameVersionShowsNothingUnlessCheckedByHand() throws Exception {
		String url = Local.serve(String.format(PAGE, "1.0"));
		// With auto true and an equal version nothing is shown, so check returns null after its
		// 3-second wait.
		assertNull(check(url, true));
		PopupWindow popup = check(url, false);
		assertTrue(Local.texts(popup.getContentView()).contains("当前已是最新版本"));
		// The note closes by itself within 5 seconds of clock time.
		run(5000);
		assertFalse(popup.isShowing());
	}

	@Test
	public void failedDownloadShowsNothing() throws Exception {
		assertNull(check("http://127.0.0.1:1/", false));
	}
}
