/*
 * Checks that a JFEditText subclass's onText hook fires on every text change, from the chained
 * text() call and from append().
 */
package feis.kuyi6430.en.gui.fast;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastViewsTest {

	@Test
	public void editTextCallsOnTextOnEachChange() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> seen = new ArrayList<>();
		JFEditText edit = new JFEditText(new JFLinearLayout(activity)) {
			@Override
			public void onText(String text) {
				seen.add(text);
			}
		}.text("a").hint("h");
		edit.append("b");
		assertEquals("ab", edit.text());
		// Setting "a" and then appending "b" yields two calls; hint() yields none.
		assertEquals("[a, ab]", seen.toString());
	}
}
