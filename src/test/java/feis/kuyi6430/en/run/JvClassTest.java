/*
 * Checks the class page JvClass builds: each URL link is split at its first colon into a sign and
 * a value, and the page must carry the signs extends, implements, import, return, args and name.
 * Every value of a link whose sign is not name must load with Class.forName. Callable's page adds
 * the @ and throws signs, and the page text opens with the package line and the class header.
 */
package feis.kuyi6430.en.run;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JvClassTest {

	/** Every link's sign, each type link's value loaded by Class.forName. */
	private static Set<String> signs(String className) throws Exception {
		// toHtml is called twice, first on JvClass and then on its result, to reach the Spanned
		// text.
		Spanned page = (Spanned) new JvClass(className).toHtml().toHtml();
		Set<String> signs = new HashSet<>();
		for (URLSpan link : page.getSpans(0, page.length(), URLSpan.class)) {
			String url = link.getURL();
			// The sign is the URL up to the first colon; a URL without a colon would make indexOf
			// return -1 and substring throw.
			String sign = url.substring(0, url.indexOf(':'));
			signs.add(sign);
			// Class.forName throws if the value is not a loadable class name, and that fails the
			// test.
			if (!sign.equals("name")) Class.forName(url.substring(url.indexOf(':') + 1));
		}
		return signs;
	}

	@Test
	public void pageLinksEachTypeBySign() throws Exception {
		Set<String> signs = signs("java.util.ArrayList");
		for (String sign : new String[]{"extends", "implements", "import", "return", "args", "name"})
			assertTrue(sign, signs.contains(sign));
		Set<String> callable = signs("java.util.concurrent.Callable");
		// Callable's annotation gives the @ link, and call()'s throws clause gives the throws
		// link.
		assertTrue(callable.contains("@"));
		assertTrue(callable.contains("throws"));
		String text = new JvClass("java.util.ArrayList").toHtml().toHtml().toString();
		assertTrue(text.startsWith("package java.util;\nimport "));
		assertTrue(text.contains("public class ArrayList extends AbstractList implements List"));
	}
}
