package feis.kuyi6430.en.gui.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Xfermode;

/** Draws with one paint on a bitmap of its own. */
public class JvDraw{
	private final Paint paint = new Paint();
	private Bitmap bitmap;
	private Canvas canvas;

	/** Starts a fresh, clear ARGB bitmap of w×h to draw on. */
	public void loadBitmap(int w,int h){
		bitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public void setAntiAlias(boolean antiAlias){
		paint.setAntiAlias(antiAlias);
	}

	public void setColor(int color){
		paint.setColor(color);
	}

	public void setXfermode(Xfermode mode){
		paint.setXfermode(mode);
	}

	public void drawRoundRect(float left,float top,float right,float bottom,float rx,float ry){
		canvas.drawRoundRect(new RectF(left,top,right,bottom),rx,ry,paint);
	}

	public void drawCircle(float x,float y,float radius){
		canvas.drawCircle(x,y,radius,paint);
	}

	public Bitmap getBitmap(){
		return bitmap;
	}
}
