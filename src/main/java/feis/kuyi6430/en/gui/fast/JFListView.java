/*
 * Builds a ListView inside its parent with chained setters that forward to the widget; size and
 * margin go through Fast, which stores them in margin layout params set back on the view.
 */
package feis.kuyi6430.en.gui.fast;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A ListView with fluent setters, added to its parent. */
public class JFListView extends ListView {
	public JFListView(ViewGroup parent) {
		super(parent.getContext());
		parent.addView(this);
	}

	public JFListView adapter(ListAdapter adapter) {
		setAdapter(adapter);
		return this;
	}

	public JFListView w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFListView h(int h) {
		Fast.h(this, h);
		return this;
	}

	/**
	 * Only the top margin changes; the other margins and the size stay as Fast.params finds them.
	 */
	public JFListView top(int margin) {
		Fast.params(this).topMargin = margin;
		return this;
	}

	public JFListView bg(Drawable drawable) {
		setBackground(drawable);
		return this;
	}

	public JFListView dividerHeight(int height) {
		setDividerHeight(height);
		return this;
	}
}
