/*
 * Checks that a JvDialog subclass puts the content built in onView and the title into the shown
 * AlertDialog, and that the three buttons from setButton reach onLeft, onCenter and onRight.
 * Robolectric's latest AlertDialog gives access to the window and the buttons after create and
 * show.
 */
package feis.kuyi6430.en.gui.win;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import feis.kuyi6430.Local;
import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JvDialogTest {

	@Test
	public void contentFromOnViewAndButtonsReachTheirHandlers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final StringBuilder calls = new StringBuilder();
		JvDialog dialog = new JvDialog(activity) {
			@Override
			public void onView(JFLinearLayout line) {
				new JFTextView(line).text("inside");
			}

			@Override
			public void onLeft() {
				calls.append("L");
			}

			@Override
			public void onCenter() {
				calls.append("C");
			}

			@Override
			public void onRight() {
				calls.append("R");
				dismiss();
			}
		};
		dialog.setTitle("T");
		dialog.setButton("l", "c", "r");
		dialog.create();
		dialog.show();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		String texts = Local.texts(shown.getWindow().getDecorView());
		assertTrue(texts.contains("inside"));
		assertTrue(texts.contains("T"));
		// Clicking neutral and then negative must append L and then C, so neutral maps to onLeft
		// and negative to onCenter; neither handler calls dismiss, so the dialog stays open.
		shown.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shown.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shown.isShowing());
		// Positive maps to onRight, whose dismiss() closes the dialog; the idle lets the dismissal
		// run.
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(shown.isShowing());
		// "LCR" shows that each button reached its own handler once, in click order.
		assertEquals("LCR", calls.toString());
	}
}
