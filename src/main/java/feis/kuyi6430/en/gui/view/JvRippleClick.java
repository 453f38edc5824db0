/*
 * Draws a press ripple as the view's background. On touch down a circle grows from the touch point
 * to the view's diagonal over downMs, and after release it shrinks from that point back to
 * nothing. Each frame paints a fresh bitmap holding the background and the circle. The upDown
 * state and the isEnd flag coordinate the two animations, so a release during growth waits for the
 * growth to finish and a new press is ignored until the cycle ends.
 */
package feis.kuyi6430.en.gui.view;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import feis.kuyi6430.en.gui.draw.JvDraw;

public class JvRippleClick
{
	private View view;
	/**
	 * Placeholders until the first touch; each touch event then copies the view's current size.
	 */
	private int width=1000;
	private int height=1000;
	private float roundX=0;
	private float roundY=0;
	private float x=0;
	private float y=0;
	/**
	 * -1 idle, 1 growing, 2 grown and waiting for release, 3 released while still growing.
	 */
	private int upDown=-1;
	private long downMs=300;
	private long upMs=200;
	public int downColor;
	public int upColor;
	public int bgColor;
	private boolean isUpDisable=false;
	private boolean isTouch=false;
	/**
	 * False from the start of a press until the cycle ends; while it is false, new presses are
	 * ignored and releases are handled.
	 */
	boolean isEnd=true;

	public JvRippleClick(View view)
	{
		this.view = view;
		// Being clickable makes the view claim the down event, so it keeps receiving the later up
		// events this listener needs.
		this.view.setClickable(true);
		this.view.setOnTouchListener(new RippleTouchListener());
	}

	public JvRippleClick setColor(int bgColor,int downColor, int upColor)
	{
		this.downColor = downColor;
		this.upColor = upColor;
		this.bgColor=bgColor;
		return this;
	}

	public JvRippleClick setRounds(int roundX, int roundY)
	{
		this.roundX = roundX;
		this.roundY = roundY;
		return this;
	}

	public JvRippleClick setTime(long downTime,int upTime)
	{
		downMs = downTime;
		upMs = upTime;
		return this;
	}

	public JvRippleClick setUpDisable(boolean isUpDisable)
	{
		this.isUpDisable = isUpDisable;
		return this;
	}

	public void canDown()
	{
		onDown(0,0);
	}

	public void onDownEnd()
	{
		
	}

	public void canUp()
	{
		onUp(0, 0);
	}
	
	public void onUpEnd()
	{
		
	}

	public boolean isTouch()
	{
		return isTouch;
	}

	private void onDown(float x, float y)
	{
		isEnd = false;
		upDown = 1;
		// The radius runs from 0 to the diagonal; for example a 300 by 400 view gives 500, enough
		// to cover the whole view from any touch point.
		JvAnimator animator=JvAnimator.creator(new RippleDownMonitor(x,y),downMs, 0, (float) Math.hypot(width, height));
		animator.setOnAnimatorStatusMonitor(new RippleDownStatusMonitor(x,y));
	}

	private void onUp(float x, float y)
	{
		// If growth is already done, shrink now at three times upMs; otherwise set state 3 so the
		// grow's end callback starts the shrink at plain upMs.
		if (upDown == 2)
		{
			if (!isUpDisable)
				upAnimator(x, y, upMs * 3);
			upDown = -1;
		}
		else
			upDown = 3;
	}

	private void upAnimator(float x, float y, long time)
	{
		JvAnimator animator=JvAnimator.creator(new RippleUpMonitor(x,y),time, (float)Math.hypot(width, height),0);
		animator.setOnAnimatorStatusMonitor(new RippleUpStatusMonitor());
	}

	private void drawDownBackground(float x, float y, float radius)
	{
		JvDraw draw = new JvDraw();
		draw.loadBitmap(width, height);
		draw.setAntiAlias(true);
		draw.setColor(bgColor);
		draw.drawRoundRect(0,0, width,height, roundX, roundY);
		draw.setColor(downColor);
		// With rounded corners, SRC_IN keeps the circle only where the rounded rectangle already
		// has pixels, so the corners stay clear.
		if (roundX > 0|| roundY > 0)
		{
			draw.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}
		draw.drawCircle(x, y, radius);
		view.setBackgroundDrawable(new BitmapDrawable(draw.getBitmap()));
	}

	private void drawUpBackground(float x, float y, float radius)
	{
		JvDraw draw = new JvDraw();
		draw.loadBitmap(width,height);
		draw.setAntiAlias(true);
		draw.setColor(bgColor);
		draw.drawRoundRect(0,0, width,height, roundX, roundY);
		draw.setColor(upColor);
		if (roundX > 0 || roundY > 0)
		{
			draw.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}
		draw.drawCircle(x, y, radius);
		view.setBackgroundDrawable(new BitmapDrawable(draw.getBitmap()));
	}
	
	class RippleTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View touched, MotionEvent event)
		{
			width = view.getWidth();
			height = view.getHeight();
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				isTouch = true;
				if (isEnd)
					onDown(x, y);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The shrink is centred on the press position, not the release position. A cancel,
				// sent when a parent takes the gesture, ends the press as a release does.
				if (!isEnd)
					onUp(x, y);
				break;
			}
			// Returning false lets the view's own touch handling, such as click detection, still
			// run.
			return false;
		}
	}
	
	class RippleDownMonitor implements JvAnimator.OnFloatDataChangedMonitor
	{
		private final float x;
		private final float y;
		
		RippleDownMonitor(float x,float y)
		{
			this.x = x;
			this.y = y;
		}
		
		@Override
		public void onData(float radius)
		{
			drawDownBackground(x,y,radius);
		}	
	}
	
	class RippleDownStatusMonitor implements JvAnimator.OnAnimatorStatusMonitor
	{
		private final float x;
		private final float y;
		
		RippleDownStatusMonitor(float x,float y)
		{
			this.x=x;
			this.y=y;
		}

		@Override        
		public void onStatus(JvAnimator animator, int state)
		{
			if (state == JvAnimator.status.END)
			{
				// A release that came during growth was deferred to this point.
				if (upDown == 3)
				{
					if (!isUpDisable)
						upAnimator(x,y,upMs);
					upDown = -1;
				}
				else
					upDown = 2;
				onDownEnd();
				// With the shrink disabled, the cycle ends with the growth, so the next press is
				// accepted.
				if (isUpDisable)
				{
					isEnd = true;
					isTouch = false;
				}
			}
		}
		
	}
	
	class RippleUpMonitor implements JvAnimator.OnFloatDataChangedMonitor
	{
		private final float x;
		private final float y;
		
		RippleUpMonitor(float x,float y)
		{
			this.x = x;
			this.y = y;
		}
		
		@Override
		public void onData(float radius)
		{
			drawUpBackground(x,y,radius);
		}	
	}
	
	class RippleUpStatusMonitor implements JvAnimator.OnAnimatorStatusMonitor
	{

		@Override
		public void onStatus(JvAnimator animator, int state)
		{
			if (state == JvAnimator.status.END)
			{
				onUpEnd();
				// The cycle is closed here only when the shrink is enabled; otherwise the grow
				// callback has already closed it.
				if (!isUpDisable)
				{
					isEnd = true;
					isTouch = false;
				}
			}
		}
		
	}
}
