/*
 * Starts MainActivity under Robolectric on a 360×780 dp screen and works its controls by their
 * shown labels. Results are read back from views, dialogs, popups, toasts, the clipboard and the
 * JSON files the activity writes to its files folder. Tests write data.json before start to set
 * the saved state, and restart the activity to check what survives a destroy. Helpers find views
 * by text or by type, wait for the search list to show a text, and find URL spans by their URL.
 */
package feis.kuyi6430.magic;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import feis.kuyi6430.Local;
import feis.kuyi6430.en.file.JsFile;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Every job of the display area, through MainActivity as Robolectric starts it on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MainActivityTest {
	/**
	 * Kept so that restart can pause, stop and destroy the running activity before starting a
	 * fresh one.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity act;

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Idling runs the work posted during setup before a test reads anything.
		ShadowLooper.idleMainLooper();
		return act = controller.get();
	}

	private MainActivity restart() {
		controller.pause().stop().destroy();
		return start();
	}

	private static void saveData(String json) {
		// Writes data.json for start to read back, so it must be called before start.
		JsFile.saveString(JsFile.getAppFilesPath(RuntimeEnvironment.getApplication()) + "/data.json", json);
	}

	private void click(String text) {
		// Finds the view showing the text anywhere under the decor view, clicks it, and idles so
		// that posted work runs.
		Local.find(act.getWindow().getDecorView(), text).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null when no AlertDialog has been shown yet.
		return dialog == null ? null : Local.texts(dialog.getWindow().getDecorView());
	}

	private static PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String clipboard() {
		return MainActivity.gui.getClipboard();
	}

	@Test
	public void startRestoresResultInputAndFont() {
		saveData("{\"结果\":\"42\",\"内容\":\"6*7\"}");
		start();
		assertEquals("42", act.tv.string());
		assertEquals("6*7", act.ev.text());
		// With no font key saved, the input uses monospace; saving the key as false on the next
		// start gives another typeface.
		assertSame(Typeface.MONOSPACE, act.ev.getTypeface());
		controller.pause().stop().destroy();
		saveData("{\"应用字体\":false}");
		start();
		assertNotSame(Typeface.MONOSPACE, act.ev.getTypeface());
	}

	@Test
	public void equalsRunsThePresetFunctionsWithTheInput() {
		start();
		act.ev.text("sqrt(16)+square(2)");
		click("=");
		// sqrt(16)+square(2) adds up to 8, shown as 8.0 and also stored under the result key in
		// data.
		assertEquals("8.0", act.tv.string());
		assertEquals("8.0", act.data.getString("结果"));
		act.ev.text("1+");
		click("=");
		// 1+ is a syntax error: a dialog names EvaluatorException, and the previous 8.0 stays on
		// screen and in data.
		assertTrue(dialogText().contains("EvaluatorException"));
		assertEquals("8.0", act.tv.string());
		assertEquals("8.0", act.data.getString("结果"));
		controller.pause();
		// Pausing writes the input to data.json, even one that failed.
		assertTrue(JsFile.readSdcardString(JsFile.getAppFilesPath(act) + "/data.json").contains("\"内容\":\"1+\""));
	}

	@Test
	public void resultDialogShowsSourceAndCopies() {
		start();
		act.tv.performClick();
		// With no result yet, the click opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		act.ev.text("3*3");
		click("=");
		act.tv.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogText().contains("浏览结果："));
		assertTrue(dialogText().contains("9.0"));
		// Negative copies the result and leaves the dialog open; neutral then closes it and opens
		// a second dialog with the preset functions and the input.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("9.0", clipboard());
		assertEquals("已复制:9.0", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertTrue(dialogText().contains("function sqrt"));
		assertTrue(dialogText().contains("3*3"));
		MainActivity.gui.setClipboard("");
		// The clipboard is emptied first, so this 9.0 shows that a long click copies the result
		// too.
		act.tv.performLongClick();
		assertEquals("9.0", clipboard());
	}

	@Test
	public void historyKeepsEachTextOnceAndWalks() {
		start();
		act.ev.text("a");
		act.ev.text("b");
		act.ev.text("a");
		act.ev.text("");
		act.ev.text("c");
		// The second a is not added again and keeps its first place, and the empty text is
		// skipped: a, b, a, "", c gives [a, b, c].
		assertEquals("[\"a\",\"b\",\"c\"]", act.记录.toString());
		// From the newest entry, ↶ steps back to b, then to a, and one more step is refused with a
		// toast.
		click("↶");
		assertEquals("b", act.ev.text());
		click("↶");
		click("↶");
		assertEquals("a", act.ev.text());
		assertEquals("已经是最久记录", ShadowToast.getTextOfLatestToast());
		// ↷ twice goes from a through b to c, and a third step is refused.
		click("↷");
		click("↷");
		assertEquals("c", act.ev.text());
		click("↷");
		assertEquals("已经是最新", ShadowToast.getTextOfLatestToast());

		restart();
		assertEquals("[\"a\",\"b\",\"c\"]", act.记录.toString());
		// After restart the position is back on the last entry, index 2.
		assertEquals(2, act.index);
		Local.find(act.getWindow().getDecorView(), "↶").performLongClick();
		assertEquals("已清空历史", ShadowToast.getTextOfLatestToast());
		// A long click on ↶ clears the history; ↶ then has nowhere to go, and the input keeps c.
		assertEquals(0, act.记录.length());
		click("↶");
		assertEquals("c", act.ev.text());
		assertEquals("已经是最久记录", ShadowToast.getTextOfLatestToast());
		// Clearing also writes an empty array to inputRecord.json.
		assertTrue(JsFile.readSdcardString(JsFile.getAppFilesPath(act) + "/inputRecord.json").contains("[]"));
	}

	@Test
	public void historyDropsTheOldestPast180() {
		start();
		for (int i = 0; i < 185; i++) act.ev.text("n" + i);
		// Of 185 entries n0 to n184 only the newest 180 remain, so the first is n5.
		assertEquals(180, act.记录.length());
		assertEquals("n5", act.记录.getString(0));
		click("↶");
		// One ↶ from the newest, n184, shows n183.
		assertEquals("n183", act.ev.text());
	}

	@Test
	public void recordDialogListsAndCopies() {
		start();
		act.ev.text("x1");
		act.ev.text("x2");
		click("»");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog lists the entries oldest first, one per line.
		assertTrue(dialogText().contains("x1\nx2"));
		// A long click on one line copies that line.
		Local.find(dialog.getWindow().getDecorView(), "x2").performLongClick();
		assertEquals("x2", clipboard());
		assertEquals("已复制:x2", ShadowToast.getTextOfLatestToast());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void mIsNotThereYet() {
		start();
		click("M");
		// The M button shows only a toast.
		assertEquals("暂无此项！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Depth-first search that returns the first view of the type, v itself included, or null.
	 */
	private static <T> T first(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				T found = first(((android.view.ViewGroup) v).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	/** Types text into the search popup and waits until its list shows expected. */
	private static ListView type(PopupWindow search, String text, final String expected) throws Exception {
		// The list is not read at once after setText; type waits until the list shows the expected
		// text.
		first(search.getContentView(), EditText.class).setText(text);
		final ListView list = first(search.getContentView(), ListView.class);
		Local.await(() -> Local.texts(list).contains(expected));
		return list;
	}

	/** The row of the list that shows path. */
	private static View row(ListView list, String path) {
		// Only the list's current children are searched, so a row outside the shown part is not
		// found.
		for (int i = 0; i < list.getChildCount(); i++)
			if (Local.find(list.getChildAt(i), path) != null) return list.getChildAt(i);
		return null;
	}

	/**
	 * Text of the row the tests click to look up the typed text directly; it is expected when no
	 * class matches.
	 */
	private static final String NONE = "点击这里直接查询搜索框内内容.没有搜索到结果？";

	@Test
	public void searchFiltersInEachModeAndComesBackAfterRestart() throws Exception {
		start();
		click("🔍");
		PopupWindow search = popup();
		assertTrue(search.isShowing());
		// Before anything is typed, the list already shows class names.
		assertTrue(Local.texts(first(search.getContentView(), ListView.class)).contains("java.lang.AbstractMethodError"));
		ListView list = type(search, "ArrayList", "java.util.ArrayList");
		assertFalse(Local.texts(list).contains(NONE));
		// In the starting mode, lower-case arraylist matches nothing; after one press of the mode
		// button it matches, and after a second press ArrayList still matches while
		// java.util.Arrays drops out.
		type(search, "arraylist", NONE);
		Local.find(search.getContentView(), "模糊\n匹配").performClick();
		type(search, "arraylist", "java.util.ArrayList");
		Local.find(search.getContentView(), "大小\n忽略").performClick();
		list = type(search, "ArrayList", "java.util.ArrayList");
		assertFalse(Local.texts(list).contains("java.util.Arrays\n"));
		row(list, "java.util.ArrayList").performLongClick();
		assertEquals("java.util.ArrayList", clipboard());
		assertEquals("已复制: java.util.ArrayList", ShadowToast.getTextOfLatestToast());
		Local.find(search.getContentView(), "关闭").performClick();
		assertFalse(search.isShowing());
		// Closing saves the mode, 2 after two presses, into data.json.
		assertTrue(JsFile.readSdcardString(JsFile.getAppFilesPath(act) + "/data.json").contains("\"搜索模式\":2"));

		restart();
		click("🔍");
		assertNotNull(Local.find(popup().getContentView(), "类名\n匹配"));
		// After restart the popup reopens in the saved mode with the last typed text, and one more
		// press wraps the mode back round.
		assertEquals("ArrayList", first(popup().getContentView(), EditText.class).getText().toString());
		Local.find(popup().getContentView(), "类名\n匹配").performClick();
		assertNotNull(Local.find(popup().getContentView(), "模糊\n匹配"));
	}

	private static URLSpan link(TextView page, String url) {
		Spanned text = (Spanned) page.getText();
		for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class))
			if (span.getURL().equals(url)) return span;
		return null;
	}

	@Test
	public void rowsAndLinksOpenClassPages() throws Exception {
		start();
		click("🔍");
		PopupWindow search = popup();
		// Clicking a row closes the search popup and opens the class page in a new popup.
		row(type(search, "ArrayList", "java.util.ArrayList"), "java.util.ArrayList").performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(search.isShowing());
		PopupWindow page = popup();
		assertTrue(page.isShowing());
		// The page text is the first child of the page's ScrollView.
		TextView text = (TextView) ((android.view.ViewGroup) first(page.getContentView(), android.widget.ScrollView.class)).getChildAt(0);
		assertTrue(text.getText().toString().contains("public class ArrayList extends AbstractList"));
		// An extends link opens another popup for that class.
		link(text, "extends:java.util.AbstractList").onClick(text);
		ShadowLooper.idleMainLooper();
		assertNotSame(page, popup());
		assertNotNull(Local.find(popup().getContentView(), "java.util.AbstractList"));
		// A name link copies the member name instead of opening a page.
		link(text, "name:size").onClick(text);
		assertEquals("size", clipboard());
		assertEquals("已复制size", ShadowToast.getTextOfLatestToast());
		Local.find(popup().getContentView(), "关闭").performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void typedTextIsLookedUpAndUnknownClassesSaySo() throws Exception {
		start();
		click("🔍");
		// A full class name is looked up through the direct-lookup row, and its page opens.
		row(type(popup(), "java.util.concurrent.Callable", NONE), NONE).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(Local.find(popup().getContentView(), "java.util.concurrent.Callable"));
		click("🔍");
		PopupWindow search = popup();
		row(type(search, "no.such.Type", NONE), NONE).performClick();
		ShadowLooper.idleMainLooper();
		// An unknown class brings up an error dialog, and the search popup stays open.
		assertTrue(dialogText().contains("没有找到此类！"));
		assertTrue(search.isShowing());
	}

	@Test
	public void startShowsTheUpdateFromTheSetPage() throws Exception {
		// The update address saved in data.json points the update check run by start at a served
		// page with version 2.0.
		saveData("{\"更新地址\":\"" + Local.serve(String.format(CheckUpdateTest.PAGE, "2.0")) + "\"}");
		start();
		// The popup is waited for instead of read at once, since the page arrives asynchronously.
		Local.await(() -> popup() != null);
		assertTrue(Local.texts(popup().getContentView()).contains("新版:2.0"));
	}
}
