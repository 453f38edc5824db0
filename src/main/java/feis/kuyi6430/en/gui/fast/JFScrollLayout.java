package feis.kuyi6430.en.gui.fast;

import android.view.ViewGroup;
import android.widget.ScrollView;

/** A vertical ScrollView with fluent setters, added to its parent. */
public class JFScrollLayout extends ScrollView {
	public JFScrollLayout(ViewGroup parent) {
		super(parent.getContext());
		parent.addView(this);
	}

	/** A ScrollView scrolls vertically; o(1) shows its vertical scroll bar, o(0) hides it. */
	public JFScrollLayout o(int orientation) {
		setVerticalScrollBarEnabled(orientation == 1);
		return this;
	}

	public JFScrollLayout w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFScrollLayout h(int h) {
		Fast.h(this, h);
		return this;
	}

	/** Whether its content fills the viewport. */
	public JFScrollLayout fill(boolean fill) {
		setFillViewport(fill);
		return this;
	}
}
