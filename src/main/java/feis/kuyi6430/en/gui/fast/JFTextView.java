/*
 * Builds a TextView inside its parent and gives it chained setters that forward to the widget and
 * return it, so a view can be made and styled in one expression. Size and margins go through Fast,
 * which keeps them in margin layout params set back on the view.
 */
package feis.kuyi6430.en.gui.fast;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import feis.kuyi6430.en.gui.view.JsView;

/** A TextView with fluent setters, added to its parent. */
public class JFTextView extends TextView {
	public JFTextView(ViewGroup parent) {
		super(parent.getContext());
		parent.addView(this);
	}

	/** The text, spans kept. */
	public JFTextView text(CharSequence text) {
		setText(text);
		return this;
	}

	public CharSequence text() {
		return getText();
	}

	/**
	 * Unlike text(), drops any spans by turning the text into a plain String.
	 */
	public String string() {
		return getText().toString();
	}

	public JFTextView gravity(String name) {
		setGravity(JsView.getGravity(name));
		return this;
	}

	/** The text size in sp. */
	public JFTextView size(float sp) {
		setTextSize(sp);
		return this;
	}

	public JFTextView color(int color) {
		setTextColor(color);
		return this;
	}

	public JFTextView bold(boolean bold) {
		// Sets the flag on the text paint only, leaving the typeface as it is.
		getPaint().setFakeBoldText(bold);
		return this;
	}

	public JFTextView shadow(float radius, float dx, float dy, int color) {
		setShadowLayer(radius, dx, dy, color);
		return this;
	}

	public JFTextView font(Typeface typeface) {
		setTypeface(typeface);
		return this;
	}

	public JFTextView w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFTextView h(int h) {
		Fast.h(this, h);
		return this;
	}

	/**
	 * Each margin setter changes one side and keeps the others.
	 */
	public JFTextView top(int margin) {
		Fast.params(this).topMargin = margin;
		return this;
	}

	public JFTextView bottom(int margin) {
		Fast.params(this).bottomMargin = margin;
		return this;
	}

	public JFTextView left(int margin) {
		Fast.params(this).leftMargin = margin;
		return this;
	}

	public JFTextView padding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
		return this;
	}

	public JFTextView bg(int color) {
		setBackgroundColor(color);
		return this;
	}

	public JFTextView bg(Drawable drawable) {
		setBackground(drawable);
		return this;
	}

	public <T> JFTextView on(T listener) {
		JsView.on(this, listener);
		return this;
	}

	/** Its text scrolls inside it. */
	public JFTextView scroll() {
		// A view holds one movement method, so link() after scroll() ends scrolling, and the
		// reverse.
		setMovementMethod(ScrollingMovementMethod.getInstance());
		return this;
	}

	/** Links in its text take clicks. */
	public JFTextView link() {
		setMovementMethod(LinkMovementMethod.getInstance());
		return this;
	}
}
