package feis.kuyi6430.en.gui.fast;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FastViewsTest {

	@Test
	public void layoutHasWhatItAsksFor() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JFLinearLayout root = new JFLinearLayout(activity);
		assertEquals(LinearLayout.VERTICAL, root.getOrientation());
		JFLinearLayout row = new JFLinearLayout(root).o(0).w(-1).h(120).bottom(6).gravity("居中").bg(0xff112233);
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		View.OnClickListener click = v -> { };
		JFTextView text = new JFTextView(row).text("A").size(20).color(0xffff0000).w(80).h(-1)
			.top(3).left(4).padding(1, 2, 3, 4).gravity("右上").on(click).link();
		JFScrollLayout scroll = new JFScrollLayout(root).o(1).w(-1).h(200).fill(true);
		JFListView list = new JFListView(root).w(-1).h(90).top(5).dividerHeight(7);
		JFDividerView bar = new JFDividerView(root).color(0xffff0000, 0xff0000ff).w(-1).h(3);
		activity.setContentView(root);
		ShadowLooper.idleMainLooper();

		assertEquals(120, row.getHeight());
		assertEquals(6, ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).bottomMargin);
		assertEquals(Gravity.CENTER, row.getGravity() & Gravity.CENTER);
		assertEquals(80, text.getWidth());
		assertEquals(120 - 3, text.getHeight());
		assertEquals(4, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).leftMargin);
		assertEquals(1, text.getPaddingLeft());
		assertEquals("A", text.string());
		assertEquals(0xffff0000, text.getCurrentTextColor());
		assertEquals(Gravity.RIGHT | Gravity.TOP, text.getGravity());
		assertTrue(text.hasOnClickListeners());
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		assertTrue(scroll.isFillViewport());
		assertEquals(200, scroll.getHeight());
		assertEquals(5, ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).topMargin);
		assertEquals(7, list.getDividerHeight());
		assertEquals(3, bar.getHeight());
		assertTrue(bar.getBackground() instanceof GradientDrawable);
	}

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
		assertEquals("[a, ab]", seen.toString());
	}
}
