/*
 * Builds an EditText inside its parent and sends each change of its text to the overridable onText
 * hook through a TextWatcher. The chained setters forward to the widget and return it, so calls
 * can be strung together; width and height go through Fast into margin layout params.
 */
package feis.kuyi6430.en.gui.fast;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import feis.kuyi6430.en.gui.view.JsView;

/** An EditText with fluent setters; every change of its text, text(String)'s too, calls onText. */
public class JFEditText extends EditText {
	public JFEditText(ViewGroup parent) {
		super(parent.getContext());
		parent.addView(this);
		// Registered after super() and addView, so text set before this line does not reach
		// onText.
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Passes the whole current text, not the changed part; setting the text from
				// inside onText calls onText again.
				onText(s.toString());
			}
		});
	}

	/** The hook for each change of the text. */
	public void onText(String text) {
	}

	public JFEditText text(String text) {
		setText(text);
		return this;
	}

	public String text() {
		return getText().toString();
	}

	public JFEditText hint(String hint) {
		setHint(hint);
		return this;
	}

	public JFEditText gravity(String name) {
		setGravity(JsView.getGravity(name));
		return this;
	}

	public JFEditText size(float sp) {
		setTextSize(sp);
		return this;
	}

	public JFEditText color(int color) {
		setTextColor(color);
		return this;
	}

	public JFEditText font(Typeface typeface) {
		setTypeface(typeface);
		return this;
	}

	/**
	 * Fast turns the view's params into margin params, wrap-content in the other dimension when it
	 * had none.
	 */
	public JFEditText w(int w) {
		Fast.w(this, w);
		return this;
	}

	public JFEditText h(int h) {
		Fast.h(this, h);
		return this;
	}

	public JFEditText padding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
		return this;
	}

	public JFEditText shadow(float radius, float dx, float dy, int color) {
		setShadowLayer(radius, dx, dy, color);
		return this;
	}

	public JFEditText bg(int color) {
		setBackgroundColor(color);
		return this;
	}

	public JFEditText bg(Drawable drawable) {
		setBackground(drawable);
		return this;
	}
}
