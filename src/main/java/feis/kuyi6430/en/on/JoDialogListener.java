package feis.kuyi6430.en.on;

/** The three buttons of a dialog: a true return closes it, false keeps it open. */
public interface JoDialogListener {
	public boolean onLeft(Object... p);

	public boolean onCenter(Object... p);

	public boolean onRight(Object... p);
}
