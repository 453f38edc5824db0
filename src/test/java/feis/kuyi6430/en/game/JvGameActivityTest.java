/*
 * Drives a minimal JvGameActivity subclass under Robolectric whose callbacks only count calls or
 * record their arguments. The first case checks the window setup and the FPS-to-delay conversion.
 * The second calls the fake SurfaceHolder's callback by hand and checks several things: a created
 * surface starts frames, a change calls renderStart, and a destroy calls renderEnd once and ends
 * the render thread. It also checks that stop and start halt and resume the loop.
 */
package feis.kuyi6430.en.game;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import feis.kuyi6430.Local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class JvGameActivityTest {

	public static class Game extends JvGameActivity {
		/**
		 * volatile because render runs on the render thread while Local.await reads these counters
		 * on the main thread.
		 */
		volatile int posts, frames, frameW, frameH, startW, ends;

		@Override
		public void renderPost() {
			posts++;
		}

		@Override
		public void render(Canvas c, int width, int height, int fps) {
			frameW = width;
			frameH = height;
			frames++;
		}

		@Override
		public void renderStart(int w, int h) {
			startW = w;
		}

		@Override
		public void renderEnd() {
			ends++;
		}
	}

	@Test
	public void startsFullScreenLandscapeWithoutActionBar() {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(game.getActionBar().isShowing());
		// renderPost has run exactly once by the end of setup().
		assertEquals(1, game.posts);
		game.start();
		game.setFPS(30);
		// At 30 frames per second the delay is 1000 / 30 = 33 ms, with the fraction dropped.
		assertEquals(33, game.delay);
	}

	@Test
	public void surfaceDrivesTheFrameLoop() throws Exception {
		final Game game = Robolectric.buildActivity(Game.class).setup().get();
		SurfaceView view = (SurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		SurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
		// This is the callback the activity registered on its SurfaceView. Calling it directly
		// plays the system's part in creating, resizing and destroying the surface.
		SurfaceHolder.Callback callback = Shadows.shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		Local.await(() -> game.frames >= 2);
		Rect size = game.renderSize();
		assertEquals(size.width(), game.frameW);
		assertEquals(size.height(), game.frameH);
		callback.surfaceChanged(holder, 0, 640, 360);
		assertEquals(640, game.startW);
		callback.surfaceDestroyed(holder);
		assertEquals(1, game.ends);
		// The surface is gone: its render thread has ended with it.
		assertFalse(game.thread.isAlive());
		callback.surfaceCreated(holder);
		final int before = game.frames;
		Local.await(() -> game.frames >= before + 2);
		// stop lets the thread finish within the two-second join, and start then brings frames
		// back, so a stopped loop can resume.
		game.stop();
		game.thread.join(2000);
		assertFalse(game.thread.isAlive());
		game.start();
		final int stopped = game.frames;
		Local.await(() -> game.frames >= stopped + 2);
		game.stop();
		game.thread.join(2000);
	}
}
