package feis.kuyi6430.en.gui.fast;

import android.view.View;
import android.view.ViewGroup;

/** What the fast views share: their size and margins live in their layout params. */
final class Fast {
	private Fast() {
	}

	/** The view's params as margin params (wrap-content when it had none), set on it again. */
	static ViewGroup.MarginLayoutParams params(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		ViewGroup.MarginLayoutParams mp = lp instanceof ViewGroup.MarginLayoutParams
			? (ViewGroup.MarginLayoutParams) lp
			: lp == null ? new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			: new ViewGroup.MarginLayoutParams(lp);
		v.setLayoutParams(mp);
		return mp;
	}

	static void w(View v, int w) {
		params(v).width = w;
	}

	static void h(View v, int h) {
		params(v).height = h;
	}
}
