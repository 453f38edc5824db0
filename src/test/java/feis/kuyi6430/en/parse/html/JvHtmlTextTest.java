/*
 * Builds small JvHtmlText documents and checks the Spanned text that toHtml returns. Each link
 * gives one clickable span, and clicking it reaches the OnHtmlListener with a JvSpan split into
 * sign and value. An image gets an ImageSpan with a cyan bitmap when no listener is set, and
 * toString places the parts' markup between JsHtml.front() and JsHtml.end().
 */
package feis.kuyi6430.en.parse.html;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JvHtmlTextTest {

	@Test
	public void linkClickReachesTheListenerWithSignAndValue() {
		JvHtmlText html = new JvHtmlText();
		html.addTitle("T", 2);
		html.addLink("ArrayList", "extends:java.util.ArrayList");
		final List<JvSpan> clicked = new ArrayList<>();
		html.setOnHtmlListener(new JvHtmlText.OnHtmlListener() {
			@Override
			public void onClick(View view, JvSpan span) {
				clicked.add(span);
			}
		});
		Spanned text = (Spanned) html.toHtml();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		// The span covers exactly the link's shown text and not the title before it.
		assertEquals("ArrayList", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		links[0].onClick(null);
		assertEquals(1, clicked.size());
		JvSpan span = clicked.get(0);
		// For a link, type is 1 and the URL source splits at the colon into the sign extends and
		// the value java.util.ArrayList; the image source stays null.
		assertEquals(1, span.type);
		assertEquals("extends", span.sign);
		assertEquals("java.util.ArrayList", span.value());
		assertEquals("extends:java.util.ArrayList", span.getURLSource());
		assertNull(span.getImageSource());
	}

	@Test
	public void imageWithoutListenerIsCyan() {
		JvHtmlText html = new JvHtmlText();
		html.addImage("pic.png", 10, 10);
		Spanned text = (Spanned) html.toHtml();
		ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, images.length);
		Bitmap bitmap = ((BitmapDrawable) images[0].getDrawable()).getBitmap();
		// The 10×10 request still gives a bitmap 50 pixels wide, and its first pixel is opaque
		// cyan, 0xff00ffff.
		assertEquals(50, bitmap.getWidth());
		assertEquals(0xff00ffff, bitmap.getPixel(0, 0));
	}

	@Test
	public void toStringWrapsThePartsInFrontAndEnd() {
		JvHtmlText html = new JvHtmlText();
		html.addSplitText("a");
		html.addColorText(0xffff0000, "b");
		// Each part sits on its own line: addSplitText wraps its text in p tags, and addColorText
		// writes the colour as six hex digits without the alpha.
		assertEquals(JsHtml.front() + "\n<p>a</p>\n<font color=\"#ff0000\">b</font>\n" + JsHtml.end(), html.toString());
		assertTrue(html.toHtmlText().toString().contains("b"));
	}
}
