package feis.kuyi6430.en.gui.fast;

import android.view.View;
import android.view.ViewGroup;

import feis.kuyi6430.en.gui.draw.JsDraw;

/** A thin bar drawn as a left-to-right gradient, added to its parent. */
public class JFDividerView extends View {
	public JFDividerView(ViewGroup parent) {
		super(parent.getContext());
		parent.addView(this);
	}

	public JFDividerView color(int... colors) {
		setBackground(JsDraw.jb(colors, 6));
		return this;
	}

	public JFDividerView w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFDividerView h(int h) {
		Fast.h(this, h);
		return this;
	}
}
