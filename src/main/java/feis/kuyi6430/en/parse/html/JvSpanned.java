package feis.kuyi6430.en.parse.html;

/** A styled HTML text: JvHtmlText, whose listener goes by the name OnSpannedListener. */
public class JvSpanned extends JvHtmlText {
	public static abstract class OnSpannedListener extends JvHtmlText.OnHtmlListener {
	}

	public void setOnSpannedListener(OnSpannedListener listener) {
		setOnHtmlListener(listener);
	}
}
