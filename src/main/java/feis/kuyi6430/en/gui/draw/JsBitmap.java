package feis.kuyi6430.en.gui.draw;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public class JsBitmap{
	/** A w×h bitmap filled with color. */
	public static Bitmap fromColor(int w,int h,int color){
		Bitmap bitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}
}
