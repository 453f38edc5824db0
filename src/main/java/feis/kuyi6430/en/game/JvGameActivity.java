/*
 * Hosts a full-screen landscape SurfaceView and runs a frame loop on a background thread that
 * calls the JvGameCallback hooks a subclass overrides. surfaceCreated stores the holder and starts
 * a RenderThread, surfaceChanged passes the new size to renderStart, and surfaceDestroyed calls
 * renderEnd, clears the holder, then interrupts and joins the thread. Each frame locks the canvas
 * over renderSize(), calls render with the last measured fps, posts the canvas, then spins until
 * delay milliseconds have passed. The isrun flag is shared between the UI thread and the render
 * thread: stop() clears it so the loop ends after its current frame, and start() sets it and
 * starts a fresh thread if a surface is present.
 */
package feis.kuyi6430.en.game;

import adrt.ADRTLogCatReader;

import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class JvGameActivity extends android.app.Activity implements JvGameCallback{
	SurfaceHolder surface;
	Thread thread;
	/**
	 * Volatile because start and stop write it on the UI thread while the render thread reads it
	 * before every frame.
	 */
	volatile boolean isrun = true;
	/**
	 * Milliseconds per frame; 33 gives roughly 30 frames per second until setFPS replaces it.
	 */
	int delay = 33;
	Bundle bundle;
	WindowManager winMan;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    ADRTLogCatReader.onContext(this,"com.aide.ui2");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();
		super.onCreate(savedInstanceState);
		winMan=getWindowManager();
		SurfaceView sv=new SurfaceView(this);
		sv.getHolder().addCallback(new SurfaceCallback());
		setContentView(sv);
		// Called once here, before any surface exists, so it cannot draw; drawing belongs in
		// render.
		renderPost();
	}
	@Override
	public void renderPost(){}
	class SurfaceCallback implements SurfaceHolder.Callback{
		private final JvGameActivity activity=JvGameActivity.this;
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			activity.renderStart(width,height);	
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			activity.surface = holder;
			activity.thread = new RenderThread(holder);
			activity.thread.start();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			activity.renderEnd();
			// The render thread ends with its surface; surfaceCreated starts a new one.
			activity.surface = null;
			activity.thread.interrupt();
			// Joining blocks the UI thread until run returns, so no frame is still holding the
			// canvas lock when the surface goes away.
			try{activity.thread.join();}catch(InterruptedException e){}
		}
		class RenderThread extends Thread{
			private final SurfaceHolder surfaceHolder;
			RenderThread(SurfaceHolder holder){
				surfaceHolder = holder;
			}
			@Override
			public void run(){
				int fps=0;
				JvFPS f=new JvFPS();
				// Both conditions are checked only between frames, so a frame already started
				// always finishes and is posted.
				while(activity.isrun&&!isInterrupted()){
					long start=System.currentTimeMillis();
					synchronized(surfaceHolder){
						Rect size = activity.renderSize();
					    Canvas canvas = surfaceHolder.lockCanvas(size);
						// fps is the value measured after the previous frame, so the first frame
						// always receives 0.
						activity.render(canvas,size.width(),size.height(),fps);
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
					fps=f.detector();
					long elapsed=System.currentTimeMillis()-start;
					// busy-wait until the frame delay has passed
					while(elapsed <= activity.delay){
						elapsed=System.currentTimeMillis()-start;
						yield();
					}
				}
			}
		}
	}
	public void setFPS(int FPS){
		// FPS 60 gives 1000/60 = 16.67, truncated to 16 ms; FPS 0 gives Infinity, which the cast
		// turns into Integer.MAX_VALUE.
		delay = (int)(1000/(float)FPS);
	}
	/**
	 * Starts a new render thread once the last has ended; before the surface exists only the flag is
	 * set, and surfaceCreated starts the thread.
	 */
	public void start(){
		isrun = true;
		// surfaceCreated sets surface and thread together, so whenever surface is non-null thread
		// is non-null as well.
		if(surface!=null&&!thread.isAlive()){
			thread = new SurfaceCallback().new RenderThread(surface);
			thread.start();
		}
	}
	public void stop(){
		isrun = false;
	}
	public int pw(){
		// The default display size is what renderSize locks each frame, so every frame covers the
		// whole screen.
		return winMan.getDefaultDisplay().getWidth();
	}
	public int ph(){
		return winMan.getDefaultDisplay().getHeight();
	}
	int fx = 0;
	public void setOrientation(int fx){
		this.fx = fx;
	}
	@Override
	public Rect renderSize(){
		Rect rect=new Rect();
		rect.left=0;
		rect.right=pw();
		rect.top=0;
		rect.bottom=ph();
		return rect;
	}
	public Paint drawBlank(Canvas canvas){
		Paint p=new Paint();
		// CLEAR mode sets every pixel of the canvas to transparent; the returned Paint keeps that
		// mode, so anything drawn with it erases too.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(p);
		return p;
	}
	@Override
	public void render(Canvas c,int width, int height,int fps) {}

	@Override
	public void renderEnd() {}

	@Override
	public void renderStart(int w,int h) {}

}
