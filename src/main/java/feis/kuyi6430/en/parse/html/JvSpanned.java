package feis.kuyi6430.en.parse.html;

/** A styled HTML text: JvHtmlText, whose listener goes by the name OnSpannedener. */
public class JvSpanned extends JvHtmlText {
	public static abstract class OnSpannedener extends JvHtmlText.OnHtmlListener {
	}

	public void setOnSpannedener(OnSpannedener listener) {
		setOnHtmlListener(listener);
	}
}
