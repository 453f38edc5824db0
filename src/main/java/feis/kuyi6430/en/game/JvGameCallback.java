package feis.kuyi6430.en.game;

import android.graphics.Canvas;
import android.graphics.Rect;

/** The hooks of a game's frame loop. */
public interface JvGameCallback {
	/** Once, when the activity is made, before the surface exists. */
	void renderPost();

	/** When the surface takes its size. */
	void renderStart(int w, int h);

	/** Each frame, on the frame loop's thread. */
	void render(Canvas canvas, int width, int height, int fps);

	/** When the surface is gone. */
	void renderEnd();

	/** The part of the surface that each frame draws. */
	Rect renderSize();
}
