package feis.kuyi6430.en.parse.html;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

/**
 * One span of a styled text, with its range and flags. A link's URL reads "sign:value"; with no
 * ':' the sign is "" and the value the whole URL.
 */
public class JvSpan {
	/** 1 for a link, 2 for an image, 0 otherwise. */
	public int type;
	public String sign = "";
	public Object span;
	public int start;
	public int end;
	public int flags;
	private final SpannableStringBuilder style;
	private String value = "";

	public JvSpan(SpannableStringBuilder style, Spanned html, Object span) {
		this.style = style;
		this.span = span;
		start = html.getSpanStart(span);
		end = html.getSpanEnd(span);
		flags = html.getSpanFlags(span);
		if (span instanceof URLSpan) {
			type = 1;
			String url = ((URLSpan) span).getURL();
			int colon = url.indexOf(':');
			sign = colon == -1 ? "" : url.substring(0, colon);
			value = url.substring(colon + 1);
		} else if (span instanceof ImageSpan) {
			type = 2;
		}
	}

	public String value() {
		return value;
	}

	/** The whole URL of a link, else null. */
	public String getURLSource() {
		return type == 1 ? ((URLSpan) span).getURL() : null;
	}

	/** The source of an image, else null. */
	public String getImageSource() {
		return type == 2 ? ((ImageSpan) span).getSource() : null;
	}

	/** Puts what over this span's range in the styled text. */
	public void setSpan(Object what) {
		style.setSpan(what, start, end, flags);
	}
}
