/*
 * Checks that JvRippleClick, attached to a laid-out 100×60 view, marks itself touched on a press
 * and paints its ripple as a BitmapDrawable background as wide as the view. It also checks that a
 * release or a cancel clears the touched state. Touches go through JsView.touchView, and each idle
 * of the main looper runs well past both values given to setTime.
 */
package feis.kuyi6430.en.gui.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JvRippleClickTest {

	@Test
	public void pressAndReleaseDrawTheRippleAndEndTheCycle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView view = new TextView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(100, 60));
		activity.setContentView(root);
		// Idling first lets the view be laid out at 100×60 before the ripple is attached; the
		// bitmap width check below depends on that size.
		ShadowLooper.idleMainLooper();
		JvRippleClick ripple = new JvRippleClick(view).setColor(0xffffffff, 0xffff0080, 0xff000000).setTime(100, 50);
		JsView.touchView(view, MotionEvent.ACTION_DOWN, 10, 10);
		assertTrue(ripple.isTouch());
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		assertTrue(view.getBackground() instanceof BitmapDrawable);
		// The bitmap width matches the view's 100 px layout width.
		assertEquals(100, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
		JsView.touchView(view, MotionEvent.ACTION_UP, 10, 10);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Once the release has run its course, isTouch is false again.
		assertFalse(ripple.isTouch());
		// A scrolling parent takes the gesture: the view is sent a cancel, which ends the cycle too.
		JsView.touchView(view, MotionEvent.ACTION_DOWN, 10, 10);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		JsView.touchView(view, MotionEvent.ACTION_CANCEL, 10, 10);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertFalse(ripple.isTouch());
	}
}
