package feis.kuyi6430.en.gui.draw;

import android.graphics.drawable.GradientDrawable;

/** Drawables made from colours. */
public class JsDraw{
	/** A solid drawable with every corner rounded by radius. */
	public static GradientDrawable round(int color,int radius){
		return jb(new int[]{color},0,radius);
	}

	/**
	 * A gradient of colors (one colour: solid). orientation indexes GradientDrawable.Orientation:
	 * 0 top to bottom, 6 left to right. One radius rounds every corner; four are top-left,
	 * top-right, bottom-right and bottom-left.
	 */
	public static GradientDrawable jb(int[] colors,int orientation,int... radii){
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.values()[orientation],
			colors.length == 1 ? new int[]{colors[0],colors[0]} : colors);
		if(radii.length == 1) drawable.setCornerRadius(radii[0]);
		else if(radii.length == 4) drawable.setCornerRadii(new float[]{radii[0],radii[0],radii[1],
			radii[1],radii[2],radii[2],radii[3],radii[3]});
		return drawable;
	}
}
