/*
 * Checks GUI against a bare Robolectric activity. wdp and hdp scale by thousandths of the display,
 * with negative sizes mapped to layout constants. The three-button dialog from tz closes only when
 * a handler returns true. An animation's end reaches its listener with the code it was registered
 * with.
 */
package feis.kuyi6430.en.gui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import feis.kuyi6430.Local;
import feis.kuyi6430.en.on.JoDialogListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GUITest {
	private Activity activity;
	private GUI gui;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		gui = new GUI(activity);
	}

	@Test
	public void sizesAreThousandthsOfTheWindow() {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// 500 thousandths of the width is half of it; 300 thousandths of the height is height * 3
		// / 10 in integer arithmetic.
		assertEquals(width / 2, gui.wdp(500));
		assertEquals(height * 3 / 10, gui.hdp(300));
		// Negative sizes are not scaled. -1 gives WRAP_CONTENT, which is -2, and -2 gives
		// MATCH_PARENT, which is -1, the reverse of the framework's own values.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, gui.hdp(-1));
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, gui.wdp(-2));
		assertEquals("1.0", gui.getAppVersion());
	}

	@Test
	public void threeButtonDialogClosesOnlyOnTrue() {
		final List<String> calls = new ArrayList<>();
		// onLeft, onCenter and onRight back the neutral, negative and positive buttons, and each
		// handler's return value decides whether the dialog closes.
		gui.tz(new JoDialogListener() {
			public boolean onLeft(Object... p) {
				calls.add("left");
				return false;
			}

			public boolean onCenter(Object... p) {
				calls.add("center");
				return false;
			}

			public boolean onRight(Object... p) {
				calls.add("right");
				return true;
			}
		}, "title", "message", "L", "C", "R");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(Local.texts(dialog.getWindow().getDecorView()).contains("message"));
		assertEquals("L", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Both clicks so far returned false, so once the looper drains the dialog is still open.
		ShadowLooper.idleMainLooper();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// onRight returns true, so the positive button closes the dialog. The list shows each
		// handler ran once, in click order.
		assertFalse(dialog.isShowing());
		assertEquals("[left, center, right]", calls.toString());
	}

	@Test
	public void animationEndReachesTheListenerWithItsCode() {
		TextView view = new TextView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(100, 50));
		activity.setContentView(root);
		ShadowLooper.idleMainLooper();
		final List<Integer> codes = new ArrayList<>();
		Animation animation = gui.setMoveXAnimation(view, 1000, 0, 200, 0);
		GUI.setOnAnimationListener(animation, 7, (a, code) -> codes.add(code));
		// Advancing the main clock 500 ms is enough for the end callback to fire, carrying code 7.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("[7]", codes.toString());
	}
}
