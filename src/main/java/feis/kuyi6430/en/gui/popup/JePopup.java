package feis.kuyi6430.en.gui.popup;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import feis.kuyi6430.en.gui.GUI;
import feis.kuyi6430.en.gui.view.JsView;

/** A PopupWindow shown over the activity's window, which can be kept from closing by itself. */
public class JePopup extends PopupWindow {
	private boolean dismissable = true;

	/** Sized to its content. */
	public JePopup() {
		this(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public JePopup(int width, int height) {
		super(width, height);
	}

	/** Shown over gui's activity at a gravity name (JsView.getGravity), offset by x and y. */
	public void showAtLocation(GUI gui, String gravity, int x, int y) {
		showAtLocation(gui.ctx.getWindow().getDecorView(), JsView.getGravity(gravity), x, y);
	}

	/** With false, outside touches and the back key leave it open: only exit() closes it. */
	public void setDismissable(boolean dismissable) {
		this.dismissable = dismissable;
	}

	@Override
	public void dismiss() {
		if (dismissable) super.dismiss();
	}

	public void exit() {
		super.dismiss();
	}
}
