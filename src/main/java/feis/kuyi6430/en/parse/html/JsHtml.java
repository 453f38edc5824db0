/*
 * Builds HTML fragments by joining strings, one tag or tag pair per method; front() and end() open
 * and close a page around the other fragments. Nothing is encoded: text, paths and URLs go into
 * the markup as given, so any '<', '&' or '"' in them is read as markup.
 */
package feis.kuyi6430.en.parse.html;

/** Pieces of HTML text that Html.fromHtml reads. */
public class JsHtml {
	public static String front() {
		return "<html><body>";
	}

	public static String end() {
		return "</body></html>";
	}

	/** A heading, level 1 to 6. */
	public static String title(String text, int level) {
		return "<h" + level + ">" + text + "</h" + level + ">";
	}

	public static String newLine() {
		return "<br/>";
	}

	/** The text as a paragraph of its own. */
	public static String split(String text) {
		return "<p>" + text + "</p>";
	}

	public static String colorText(String text, int color) {
		// Masking with 0xffffff drops the alpha byte, and %06x pads to six lower-case hex digits.
		// For example, 0xFF00FF00 gives "#00ff00" and 0x0000ff gives "#0000ff".
		return "<font color=\"#" + String.format("%06x", color & 0xffffff) + "\">" + text + "</font>";
	}

	public static String image(String path) {
		return "<img src=\"" + path + "\"/>";
	}

	public static String image(String path, int width, int height) {
		return "<img src=\"" + path + "\" width=\"" + width + "\" height=\"" + height + "\"/>";
	}

	public static String image(String path, int width, int height, int space) {
		return "<img src=\"" + path + "\" width=\"" + width + "\" height=\"" + height
			+ "\" hspace=\"" + space + "\" vspace=\"" + space + "\"/>";
	}

	public static String link(String name, String url) {
		return "<a href=\"" + url + "\">" + name + "</a>";
	}

	/** An anchor around an image's HTML. */
	public static String imageLink(String url, String imageHtml) {
		return "<a href=\"" + url + "\">" + imageHtml + "</a>";
	}
}
