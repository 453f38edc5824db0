package feis.kuyi6430.en.gui.win;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import feis.kuyi6430.en.gui.fast.JFLinearLayout;

/**
 * A dialog whose content onView builds and whose three buttons call onLeft, onCenter and onRight.
 * A button closes it only when its handler calls dismiss().
 */
public abstract class JvDialog {
	private final Context context;
	private String title;
	private String left;
	private String center;
	private String right;
	private AlertDialog dialog;

	public JvDialog(Context context) {
		this.context = context;
	}

	public abstract void onView(JFLinearLayout line);

	public abstract void onLeft();

	public abstract void onCenter();

	public abstract void onRight();

	public void setTitle(String title) {
		this.title = title;
	}

	/** The buttons' texts; a null one leaves its button out. */
	public void setButton(String left, String center, String right) {
		this.left = left;
		this.center = center;
		this.right = right;
	}

	/** Builds the content through onView. */
	public void create() {
		JFLinearLayout line = new JFLinearLayout(context);
		onView(line);
		dialog = new AlertDialog.Builder(context).setTitle(title).setView(line)
			.setNeutralButton(left, null).setNegativeButton(center, null).setPositiveButton(right, null)
			.create();
	}

	private void button(int which, final int index) {
		dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (index == 0) onLeft();
				else if (index == 1) onCenter();
				else onRight();
			}
		});
	}

	public void show() {
		dialog.show();
		// Set once shown, in place of the builder's handlers, so that a click closes nothing by
		// itself.
		button(AlertDialog.BUTTON_NEUTRAL, 0);
		button(AlertDialog.BUTTON_NEGATIVE, 1);
		button(AlertDialog.BUTTON_POSITIVE, 2);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
