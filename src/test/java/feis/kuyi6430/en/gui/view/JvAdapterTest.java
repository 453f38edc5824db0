/*
 * Checks under Robolectric that a JvAdapter subclass fills a ListView, and that its add, delete,
 * setItem and update calls show in the list once the main looper idles. Rows builds each row as
 * one text view reading "position:item", so the shown text gives every row's index and item in
 * order. shown flattens that text to one line separated by spaces. A second test sets a shared
 * view with setContentView and checks that it takes the place of row 0 while row 1 is still built
 * normally.
 */
package feis.kuyi6430.en.gui.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import feis.kuyi6430.Local;
import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFListView;
import feis.kuyi6430.en.gui.fast.JFTextView;
import feis.kuyi6430.en.math.array.JvArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JvAdapterTest {

	static class Rows extends JvAdapter<String> {
		Rows(JvArray<String> items) {
			super(items);
		}

		@Override
		public void onView(JFLinearLayout line, int position, String item) {
			// The position prefix catches rows that are not renumbered after a change: deleting
			// index 0 of a,b,c must read "0:b 1:c", not "1:b 2:c".
			new JFTextView(line).text(position + ":" + item);
		}
	}

	private static String shown(ListView list) {
		// Work queued on the main looper, such as the list's layout after a data change, runs
		// before the text is read, so the text reflects the adapter's latest state.
		ShadowLooper.idleMainLooper();
		return Local.texts(list).trim().replace("\n", " ");
	}

	@Test
	public void listShowsTheAdaptersRows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JFLinearLayout root = new JFLinearLayout(activity);
		Rows rows = new Rows(new JvArray<String>(new String[]{"a", "b"}));
		JFListView list = new JFListView(root).adapter(rows).w(-1).h(-1);
		activity.setContentView(root);
		assertEquals("0:a 1:b", shown(list));
		rows.add("c");
		assertEquals("0:a 1:b 2:c", shown(list));
		rows.delete(0);
		assertEquals("0:b 1:c", shown(list));
		rows.setItem(1, "d");
		assertEquals("0:b 1:d", shown(list));
		rows.update(new JvArray<String>(new String[]{"x"}));
		assertEquals("0:x", shown(list));
		try {
			rows.delete(1);
			fail();
		} catch (Error expected) {
		}
	}

	@Test
	public void sharedViewStandsInOneRowOnly() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JFLinearLayout root = new JFLinearLayout(activity);
		Rows rows = new Rows(new JvArray<String>(new String[]{"a", "b"}));
		JFListView list = new JFListView(root).adapter(rows).w(-1).h(-1);
		activity.setContentView(root);
		TextView shared = new TextView(activity);
		shared.setText("shared");
		rows.setContentView(shared);
		// Row 0 shows the shared view instead of "0:a", while row 1 still gets its own built text.
		assertEquals("shared 1:b", shown(list));
	}
}
