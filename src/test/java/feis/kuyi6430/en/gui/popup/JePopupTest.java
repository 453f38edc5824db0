/*
 * Shows a focusable JePopup with setDismissable(false). It checks that neither an outside touch
 * nor the back key closes it, and that exit() does.
 */
package feis.kuyi6430.en.gui.popup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import feis.kuyi6430.en.gui.GUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JePopupTest {

	@Test
	public void keptOpenUntilExit() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JePopup popup = new JePopup();
		TextView content = new TextView(activity);
		content.setText("popup");
		popup.setContentView(content);
		popup.setFocusable(true);
		popup.setDismissable(false);
		// "上中" maps to CENTER | TOP gravity on the popup window's layout parameters.
		popup.showAtLocation(new GUI(activity), "上中", 0, 0);
		ShadowLooper.idleMainLooper();
		assertTrue(popup.isShowing());
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
		assertEquals(Gravity.CENTER | Gravity.TOP, lp.gravity);

		long now = SystemClock.uptimeMillis();
		// An ACTION_OUTSIDE touch at (-5,-5) and a full back-key press are the gestures that close
		// an ordinary dismissable popup. This one must still be showing after the looper drains.
		popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -5, -5, 0));
		popup.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		popup.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertTrue(popup.isShowing());

		// exit closes the popup at once, with no looper idle needed.
		popup.exit();
		assertFalse(popup.isShowing());
	}
}
