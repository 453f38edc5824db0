/*
 * Checks JsView's helpers: getGravity's position names, on() attaching one object as both click
 * and long-click listener, clickView delivering a click, and getPosition reporting screen
 * positions.
 */
package feis.kuyi6430.en.gui.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JsViewTest {

	@Test
	public void gravityNames() {
		assertEquals(Gravity.CENTER, JsView.getGravity("c"));
		// Surrounding spaces are ignored, and names may be letter codes in either case, whole
		// words or Chinese pairs.
		assertEquals(Gravity.TOP | Gravity.RIGHT, JsView.getGravity(" TR "));
		assertEquals(Gravity.LEFT, JsView.getGravity("left"));
		assertEquals(Gravity.CENTER, JsView.getGravity("居中"));
		assertEquals(Gravity.RIGHT | Gravity.TOP, JsView.getGravity("右上"));
		assertEquals(Gravity.CENTER | Gravity.BOTTOM, JsView.getGravity("下中"));
		// An unknown name falls back to LEFT | TOP rather than failing.
		assertEquals(Gravity.LEFT | Gravity.TOP, JsView.getGravity("nowhere"));
	}

	static class Both implements View.OnClickListener, View.OnLongClickListener {
		int clicks;

		@Override
		public void onClick(View v) {
			clicks++;
		}

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	}

	@Test
	public void onSetsBothListenersAndClickViewReachesThem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView view = new TextView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(100, 50));
		root.setPadding(30, 20, 0, 0);
		activity.setContentView(root);
		ShadowLooper.idleMainLooper();
		Both both = new Both();
		JsView.on(view, both);
		assertTrue(view.hasOnClickListeners());
		// The view is long-clickable because on() registers the long-click listener too.
		assertTrue(view.isLongClickable());
		// (5,5) lies inside the 100×50 view; the looper is advanced 100 ms so the click is
		// delivered before the count is read.
		JsView.clickView(view, 5, 5);
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(1, both.clicks);
		Point root0 = JsView.getPosition(root);
		Point at = JsView.getPosition(view);
		// The root's padding of 30 and 20 places the view 30 px right of and 20 px below the
		// root's origin.
		assertEquals(root0.x + 30, at.x);
		assertEquals(root0.y + 20, at.y);
		// A null view yields null rather than throwing.
		assertNull(JsView.getPosition(null));
	}
}
