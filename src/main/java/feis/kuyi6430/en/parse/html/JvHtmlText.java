/*
 * Collects HTML fragments in order, wraps them between JsHtml.front() and JsHtml.end() in
 * toString, and parses the result with Html.fromHtml into styled text. toHtml rebuilds the image
 * spans with bitmaps from the registered listeners, and turns link spans into UrlClickSpan, which
 * routes painting and clicks back to every registered OnHtmlListener. toAllClickHtml instead binds
 * every span to one given listener through ListenerClickSpan.
 */
package feis.kuyi6430.en.parse.html;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import feis.kuyi6430.en.gui.draw.JsBitmap;
import feis.kuyi6430.en.math.array.JvArray;

/**
 * Html 分析
 */
public class JvHtmlText implements CharSequence {
    /**
     * Fragments in insertion order; add(String) wraps text in a SpannableString, while the image
     * and link helpers push plain Strings.
     */
    private JvArray<CharSequence> main;
    /**
     * Listeners that onImage, onClick, onPaint and onSpan read; setOnHtmlListener is the only
     * method that changes them.
     */
    private JvArray<OnHtmlListener> listeners;

    public JvHtmlText() {
        main = new JvArray<CharSequence>();
        listeners = new JvArray<OnHtmlListener>();
    }

    @Override
    public int length() {
        // Each CharSequence method rebuilds the whole string through toString, so a loop over
        // charAt repeats that work for every index.
        return toString().length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    public void addTitle(String text,int level) {
        add(JsHtml.title(text,level));
    }

    public void addLine() {
        add(JsHtml.newLine());
    }

    public void addSplitText(String text) {
        add(JsHtml.split(text));
    }

    public void addColorText(int color,String text) {
        add(JsHtml.colorText(text,color));
    }

    public void addImage(String path,int width,int height,int space) {
        addImageSpan(JsHtml.image(path,width,height,space));
    }

    public void addImage(String path,int width,int height) {
        addImageSpan(JsHtml.image(path,width,height));
    }

    public void addImage(String path) {
        addImageSpan(JsHtml.image(path));
    }

    private void addImageSpan(String html) {
        main.push(html);
    }

    public void addLink(String name,String url,String link) {
        main.push(JsHtml.link(name,url));
    }

    public void addLink(String name,String url) {
        addLink(name,url,name);
    }

    /**
     * 外链图片，不可点击的图片显示
     * @param url 链接
     * @param path 图片
     */
    public void addImageLink(String url,String path) {
        main.push(JsHtml.imageLink(url,JsHtml.image(path)));
    }

    public void add(String html) {
        main.push(new SpannableString(html));
    }

    public void add(SpannableString html) {
        main.push(html);
    }

    /**
     * 拿到样式文本
     * 连接点击
     * @return html文本
     */
    public CharSequence toHtml() {
        Spanned htmlText = toHtmlText();
        SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
        // Only image and URL spans are added back below, so other styling the parse produced is
        // not carried into the result.
        style.clearSpans();//should Clear default spans
        {
			int length = htmlText.length();
            ImageSpan[] images = htmlText.getSpans(0, length, ImageSpan.class);
            for(int i = 0; i < images.length; i++) {
                ImageSpan span = images[i];
                // Start, end and flags come from htmlText because style's own spans were cleared;
                // each image is redrawn with the bitmap onImage returns for its source.
                style.setSpan(new ImageSpan(onImage(span.getSource())),
                              htmlText.getSpanStart(span),
                              htmlText.getSpanEnd(span),
                              htmlText.getSpanFlags(span));
            }
        }
        {
			int length = htmlText.length();
            URLSpan[] urls = htmlText.getSpans(0, length, URLSpan.class);
            for(int i = 0; i < urls.length; i++){
                URLSpan span = urls[i];
				String url = span.getURL();
				// One JvSpan per link is shared by its UrlClickSpan and the onSpan call, so
				// listeners see the same object in onSpan, onPaint and onClick.
				JvSpan use = new JvSpan(style,htmlText,span);
                style.setSpan(new UrlClickSpan(url,use),
                              htmlText.getSpanStart(span),
                              htmlText.getSpanEnd(span),
                              htmlText.getSpanFlags(span));
                onSpan(use);
            }
        }
        return style;
    }

    /**
     * 拿到样式文本
     * 所有点击
     * @return html文本
     */
    public CharSequence toAllClickHtml(OnHtmlListener listener) {
        // listener must not be null, since it gets onSpan for each span plus all clicks and
        // painting; bitmaps still come from the registered listeners through onImage.
        Spanned htmlText = toHtmlText();
        SpannableStringBuilder style = new SpannableStringBuilder(htmlText);
        style.clearSpans();//should Clear default spans
        {
			int length = htmlText.length();
            // Object.class matches spans of every type, so the loop runs for all of them, not just
            // images and links.
            Object[] spans = htmlText.getSpans(0, length, Object.class);
            for(int i = 0; i < spans.length; i++){
	            Object span = spans[i];
	            JvSpan use = new JvSpan(style,htmlText,span);
				use.setSpan(new ImageSpan(onImage(use.getImageSource())));
	            use.setSpan(new ListenerClickSpan(use,listener));
	            listener.onSpan(use);
            }
        }
        return style;
    }

    public void setOnHtmlListener(OnHtmlListener listener) {
        // Null calls reset() instead of push(), so null itself is never stored.
        if(listener == null)listeners.reset();
        else listeners.push(listener);
    }

    public Spanned toHtmlText() {
        return Html.fromHtml(toString());
    }

    @Override
    public String toString() {
        JvArray<CharSequence> stringer = new JvArray<CharSequence>();
        stringer.push(JsHtml.front());
        stringer.push(main);
        stringer.push(JsHtml.end());
        return stringer.join("\n");
    }

    public void setTextView(TextView textView) {
        // Without LinkMovementMethod the TextView does not pass touches to the click spans, so
        // onClick would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(toHtml());
    }

	class ListenerClickSpan extends ClickableSpan {
        private final OnHtmlListener on;
        private final JvSpan span;
        ListenerClickSpan(JvSpan use,OnHtmlListener value) {
            span = use;
            on = value;
        }
		@Override
		public void updateDrawState(TextPaint ds) {
			// ClickableSpan's default link color and underline apply only when the JvSpan's type
			// is 1; onPaint runs either way and can change the paint after them.
			if(span.type == 1)super.updateDrawState(ds);
            on.onPaint(ds,span);
		}
        @Override
        public void onClick(View view) {
            on.onClick(view,span);
        }
	}
	class UrlClickSpan extends URLSpan {
        private final JvSpan span;
        UrlClickSpan(String url,JvSpan use) {
            super(url);
            span = use;
        }
        @Override
        public void updateDrawState(TextPaint ds){
            // URLSpan's default styling is applied first, so changes the listeners make in onPaint
            // take effect.
            super.updateDrawState(ds);
            onPaint(ds,span);
        }
		@Override
		public void onClick(View view) {
			JvHtmlText.this.onClick(view,span);
		}
	}

    public Bitmap onImage(String path) {
        // Only the first registered listener is asked, and its result is returned even if it is
        // null; with no listeners, a 50x50 bitmap from JsBitmap.fromColor is used.
        for(OnHtmlListener on:listeners) {
            return on.onImage(path);
        }
        return JsBitmap.fromColor(50,50,0xff00ffff);
    }

    public void onClick(View view,JvSpan span) {
        for(OnHtmlListener on:listeners)
            on.onClick(view,span);
    }

    public void onPaint(TextPaint ds,JvSpan span) {
        for(OnHtmlListener on:listeners)
            on.onPaint(ds,span);
    }

    public void onSpan(JvSpan span) {
        for(OnHtmlListener on:listeners)
            on.onSpan(span);
    }

    /**
     * Only onClick must be implemented; onImage defaults to null, and onSpan and onPaint do
     * nothing.
     */
    public static abstract class OnHtmlListener {
        public abstract void onClick(View view,JvSpan span);
        public Bitmap onImage(String path){return null;}
        public void onSpan(JvSpan span){}
        public void onPaint(TextPaint paint,JvSpan span){}
    }

    /**
     * Sets text size, fake bold, color and underline in one call, for example from an onPaint
     * override.
     */
    public static void linkPaint(TextPaint paint,int size,int color,boolean isBold,boolean isLine) {
        paint.setTextSize(size);
        paint.setFakeBoldText(isBold);
        paint.setColor(color);
        paint.setUnderlineText(isLine);
    }
}
