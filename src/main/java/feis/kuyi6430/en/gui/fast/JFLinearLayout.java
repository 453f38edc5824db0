package feis.kuyi6430.en.gui.fast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import feis.kuyi6430.en.gui.view.JsView;

/** A LinearLayout with fluent setters; vertical until o(0). */
public class JFLinearLayout extends LinearLayout {
	public JFLinearLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Made in parent's context and added to it. */
	public JFLinearLayout(ViewGroup parent) {
		this(parent.getContext());
		parent.addView(this);
	}

	/** 0 horizontal, 1 vertical. */
	public JFLinearLayout o(int orientation) {
		setOrientation(orientation == 0 ? HORIZONTAL : VERTICAL);
		return this;
	}

	/** A gravity name as JsView.getGravity reads it. */
	public JFLinearLayout gravity(String name) {
		setGravity(JsView.getGravity(name));
		return this;
	}

	public JFLinearLayout w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFLinearLayout h(int h) {
		Fast.h(this, h);
		return this;
	}

	public JFLinearLayout bottom(int margin) {
		Fast.params(this).bottomMargin = margin;
		return this;
	}

	public JFLinearLayout bg(int color) {
		setBackgroundColor(color);
		return this;
	}

	public JFLinearLayout bg(Drawable drawable) {
		setBackground(drawable);
		return this;
	}

	/** Sets each listener type that listener implements (JsView.on). */
	public <T> JFLinearLayout on(T listener) {
		JsView.on(this, listener);
		return this;
	}
}
