package feis.kuyi6430.en.gui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFScrollLayout;
import feis.kuyi6430.en.gui.fast.JFTextView;
import feis.kuyi6430.en.gui.win.JvDialog;
import feis.kuyi6430.en.on.JoDialogListener;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An activity's toolkit: sizes, toasts, dialogs, the clipboard, vibration and animations. */
public class GUI {
	public Activity ctx;

	public GUI(Activity activity) {
		ctx = activity;
	}

	/** -1 wraps the content, -2 fills the parent; any other n is n thousandths of the window's width. */
	public int wdp(int n) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return dp(n, dm.widthPixels);
	}

	/** As wdp, of the window's height. */
	public int hdp(int n) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return dp(n, dm.heightPixels);
	}

	private static int dp(int n, int whole) {
		return n == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT
			: n == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : n * whole / 1000;
	}

	/** The package's versionName. */
	public String getAppVersion() {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** A toast. */
	public void ts(String text) {
		Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
	}

	/** A dialog that shows text, with one button that closes it. */
	public void tz(String text) {
		tz(null, null, text, null, null, "确定");
	}

	/**
	 * A dialog with three buttons that call l's onLeft, onCenter and onRight: a true return
	 * closes it, false keeps it open. A null l or button text: the button only closes it.
	 */
	public void tz(final JoDialogListener l, String title, final CharSequence message, String left, String center, String right) {
		JvDialog dialog = new JvDialog(ctx) {
			@Override
			public void onView(JFLinearLayout line) {
				new JFTextView(new JFScrollLayout(line).fill(true)).text(message).padding(40, 20, 40, 0).size(15);
			}

			@Override
			public void onLeft() {
				if (l == null || l.onLeft()) dismiss();
			}

			@Override
			public void onCenter() {
				if (l == null || l.onCenter()) dismiss();
			}

			@Override
			public void onRight() {
				if (l == null || l.onRight()) dismiss();
			}
		};
		dialog.setTitle(title);
		dialog.setButton(left, center, right);
		dialog.create();
		dialog.show();
	}

	/** Shows the exception and its stack in tz. */
	public void bc(Exception e) {
		tz(getExceptionInfo(e));
	}

	public static String getExceptionInfo(Exception e) {
		StringWriter text = new StringWriter();
		e.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	public void setClipboard(CharSequence text) {
		((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
	}

	public String getClipboard() {
		ClipData clip = ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		return clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(ctx).toString();
	}

	public void setVibrator(long ms) {
		((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	/** Moves view across by thousandths of its own width, after delay ms; started at once. */
	public Animation setMoveXAnimation(View view, int from, int to, int duration, int delay) {
		return start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, from / 1000f,
			Animation.RELATIVE_TO_SELF, to / 1000f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0), duration, delay);
	}

	/** Moves view up or down by thousandths of its own height, after delay ms; started at once. */
	public Animation setMoveYAnimation(View view, int from, int to, int duration, int delay) {
		return start(view, new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
			Animation.RELATIVE_TO_SELF, from / 1000f, Animation.RELATIVE_TO_SELF, to / 1000f), duration, delay);
	}

	/** Fades view, alpha in thousandths; started at once. */
	public Animation setAlphaAnimation(View view, int from, int to, int duration) {
		return start(view, new AlphaAnimation(from / 1000f, to / 1000f), duration, 0);
	}

	private static Animation start(View view, Animation animation, int duration, int delay) {
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		animation.setFillAfter(true);
		view.startAnimation(animation);
		return animation;
	}

	public interface OnAnimationListener {
		void onEnd(Animation animation, int code);
	}

	/** Calls l.onEnd(animation, code) when animation ends. */
	public static void setOnAnimationListener(final Animation animation, final int code, final OnAnimationListener l) {
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				l.onEnd(animation, code);
			}
		});
	}
}
