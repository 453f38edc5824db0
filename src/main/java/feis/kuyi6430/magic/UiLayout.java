/*
 * Builds the main calculator-style screen and its popups for a MainActivity, working through state
 * held on `act`: the result view `tv`, the input view `ev`, the input history `记录` with its cursor
 * `index`, and the `data` store. Text entered in the input is added to the history, which the
 * arrow buttons then walk through. The search popup filters the `act.java` class-name list in a
 * background task using one of three match modes. Picking a result passes a JvClass to `showHtml`,
 * whose linked spans can open further classes or copy names. The search text and mode are kept in
 * `act.data` and read back by the constructor, and `显示区` must run before any listener that touches
 * `act.tv` or `act.ev`.
 */
package feis.kuyi6430.magic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import feis.kuyi6430.en.gui.GUI;
import feis.kuyi6430.en.gui.draw.JsDraw;
import feis.kuyi6430.en.gui.fast.JFDividerView;
import feis.kuyi6430.en.gui.fast.JFEditText;
import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFListView;
import feis.kuyi6430.en.gui.fast.JFScrollLayout;
import feis.kuyi6430.en.gui.fast.JFTextView;
import feis.kuyi6430.en.gui.popup.JePopup;
import feis.kuyi6430.en.gui.view.JvAdapter;
import feis.kuyi6430.en.gui.view.JvRippleClick;
import feis.kuyi6430.en.gui.win.JvDialog;
import feis.kuyi6430.en.math.array.JvArray;
import feis.kuyi6430.en.on.JoDialogListener;
import feis.kuyi6430.en.parse.html.JvSpan;
import feis.kuyi6430.en.parse.html.JvSpanned;
import feis.kuyi6430.en.run.JvClass;
import feis.kuyi6430.en.run.thread.JvAsync;

public class UiLayout
{
  /**
   * Input field whose `onText` records each new, non-empty, not-yet-seen text in the history.
   */
  class InputEditText extends JFEditText
  {
    @Override
    public void onText(String text)
    {
      // `indexOf == -1` means the text is absent, so duplicates and empty strings never enter the
      // history.
      if (act.记录.indexOf(text)==-1&&!text.isEmpty())
      {
        act.记录.put(text);
        // Caps the history: once `put` pushes the length past 180, the entry at the front of
        // `values` is shifted off, so 181 entries drop back to 180.
        if (act.记录.length()>180)
          act.记录.values.shift();
        // Points the cursor at the newest entry, so with 5 entries `index` becomes 4 and the ↶
        // button first shows entry 3.
        act.index=act.记录.length()-1;
        // Only updates `inputRecord` in memory; the clear handler is the only code here that calls
        // `save()`.
        act.inputRecord.set("输入act.记录",act.记录);
      }
    }

    InputEditText(ViewGroup p)
    {
      super(p);
    }
  }

  /**
   * Tapping the result opens a three-button dialog only when there is result text; the listener's
   * three callbacks handle the source, copy and close buttons.
   */
  class ResultClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      if (!act.tv.string().isEmpty())
        gui.tz(new ResultMenuListener(), "浏览结果：", act.tv.text(), " 源码", "复制", "关闭");
    }

    class ResultMenuListener implements JoDialogListener
    {
      @Override
      public boolean onLeft(Object... args)
      {
        // Shows the script that `act.run` is currently holding, in a separate dialog.
        gui.tz(act.run.getCurrentScript());
        return true;
      }
      @Override
      public boolean onCenter(Object... args)
      {
        // Copies the result text, vibrates with strength value 50, then confirms the copy with a
        // toast.
        gui.setClipboard(act.tv.text());
        gui.setVibrator(50);
        gui.ts("已复制:" + act.tv.text());
        return false;
      }
      @Override
      public boolean onRight(Object... args)
      {
        return true;
      }
    }
  }

  /**
   * Behaves exactly like ResultClick, with its own nested listener class.
   */
  class ResultPreviewClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      if (!act.tv.string().isEmpty())
        gui.tz(new ResultPreviewMenuListener(), "浏览结果：", act.tv.text(), " 源码", "复制", "关闭");
    }

    class ResultPreviewMenuListener implements JoDialogListener
    {
      @Override
      public boolean onLeft(Object... args)
      {
        gui.tz(act.run.getCurrentScript());
        return true;
      }
      @Override
      public boolean onCenter(Object... args)
      {
        gui.setClipboard(act.tv.text());
        gui.setVibrator(50);
        gui.ts("已复制:" + act.tv.text());
        return false;
      }
      @Override
      public boolean onRight(Object... args)
      {
        return true;
      }
    }
  }

  /**
   * Copies the result on a long press. Returning false leaves the event unconsumed, so Android may
   * still deliver the normal click when the finger lifts.
   */
  class ResultLongClick implements View.OnLongClickListener
  {
    @Override
    public boolean onLongClick(View v)
    {
      gui.setClipboard(act.tv.text());
      gui.setVibrator(50);
      gui.ts("已复制:" + act.tv.text());
      return false;
    }
  }

  /**
   * Opens the search popup; any failure is reported through `gui.bc` rather than thrown.
   */
  class SearchButtonClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        搜索();
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }

  /**
   * The "M" button only shows a "not available" toast.
   */
  class UnsupportedItemClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        gui.ts("暂无此项！");
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }

  /**
   * The "»" button opens the history list dialog.
   */
  class InputRecordButtonClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        输入记录();
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }

  class HistoryPrevClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        // The pre-decrement moves back before reading, so at `index` 3 the field shows entry 2. At
        // 0 the oldest entry is already on screen.
        if (act.index>0)
        {
          act.ev.text(act.记录.getString(--act.index));
          // Puts the cursor at the end of the recalled text.
          act.ev.setSelection(act.ev.text().length());
        }
        else
          gui.ts("已经是最久记录");
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }

  /**
   * Long-pressing ↶ wipes the history and persists that at once. Returning true consumes the
   * event, so the "previous" click does not also run.
   */
  class HistoryClearLongClick implements View.OnLongClickListener
  {
    @Override
    public boolean onLongClick(View v)
    {
      act.记录.values.reset();
      // If `reset()` empties the array, this sets the cursor to -1, so the ↶ and ↷ checks both
      // refuse to move until new text is added.
      act.index=act.记录.length()-1;
      act.inputRecord.set("输入act.记录", act.记录);
      act.inputRecord.save();
      gui.ts("已清空历史");
      return true;
    }
  }

  class HistoryNextClick implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      try
      {
        // ↷ moves forward only while the cursor is below the last index; the pre-increment reads
        // the next newer entry.
        if (act.index<act.记录.length()-1)
        {
          act.ev.text(act.记录.getString(++act.index));
          act.ev.setSelection(act.ev.text().length());
        }
        else
          gui.ts("已经是最新");
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }
    
  /**
   * Fills `line` from top to bottom with a scrolling result view, an editor row (input plus a
   * column of buttons) and a coloured divider. This is where `act.tv` and `act.ev` are created.
   */
  public void 显示区(JFLinearLayout line)
  {
    // The result view starts from the text saved under `结果`, with a tap listener for the dialog
    // and a long-press listener for copying.
    act.tv=new JFTextView(new JFScrollLayout(line).o(1).w(gui.wdp(-2)).h(gui.hdp(100)).fill(true)).text(act.data.getString("结果", "")).size(36).color(Color.BLACK).w(gui.wdp(-2)).h(gui.hdp(-2)).gravity("右下").padding(10, 0, 0, 10).bg(16777215).shadow(2, 2, -2, Color.WHITE).on(new ResultClick()).on(new ResultLongClick());
    new JvRippleClick(act.tv).setColor(16777215, -65408, Color.BLACK).setTime(400, 300);
    JFLinearLayout 编辑区=new JFLinearLayout(line).o(0).w(gui.wdp(-2)).h(gui.hdp(197)).gravity("居中");
    // The input's width is the full width minus `hdp(40)`, which leaves room for the 40-wide
    // button column beside it. Its text comes back from the `内容` key.
    act.ev=new InputEditText(new JFScrollLayout(编辑区).o(1).w(gui.wdp(1000) - gui.hdp(40)).h(gui.hdp(200)).fill(true)).text(act.data.getString("内容", "")).size(act.size).color(Color.BLACK).w(gui.wdp(-2)).h(gui.hdp(-2)).padding(20, 0, 0, 10).gravity("左下").shadow(2, 2, -2, Color.WHITE).bg(16777215);
    act.ev.setFocusable(true);
    act.ev.setFocusableInTouchMode(true);
    // Puts the cursor after the restored text.
    act.ev.setSelection(act.ev.text().length());
    // The custom font is applied unless `应用字体` is stored as false; it defaults to true.
    if (act.data.getBoolean("应用字体", true))
    {
      act.tv.font(act.ttf);
      act.ev.font(act.ttf);
    }
    //编辑区按钮
    JFLinearLayout 按钮=new JFLinearLayout(编辑区).o(1).w(gui.wdp(-2)).h(gui.hdp(-2)).gravity("下中");
    //搜索
    new JvRippleClick(new JFTextView(按钮).text("🔍").gravity("居中").size(18).color(Color.BLACK).bold(true).shadow(2, 2, 2, Color.WHITE).h(gui.hdp(40)).w(gui.hdp(40)).bg(Color.TRANSPARENT).on(new SearchButtonClick())).setColor(16777215, -65408, Color.BLACK).setTime(300, 150);
    new JvRippleClick(new JFTextView(按钮).text("M").gravity("居中").size(14).color(Color.BLACK).bold(true).shadow(2, 2, 2, Color.WHITE).h(gui.hdp(40)).w(gui.hdp(40)).bg(Color.TRANSPARENT).on(new UnsupportedItemClick())).setColor(16777215, -65408, Color.BLACK).setTime(300, 150);
    //记录
    new JvRippleClick(new JFTextView(按钮).text("»").gravity("居中").size(18).color(Color.BLACK).bold(true).shadow(2, 2, 2, Color.WHITE).h(gui.hdp(40)).w(gui.hdp(40)).bg(Color.TRANSPARENT).on(new InputRecordButtonClick())).setColor(16777215, -65408, Color.BLACK).setTime(300, 150);
    //上/下
    new JvRippleClick(new JFTextView(按钮).text("↶").gravity("居中").size(18).color(Color.BLACK).bold(true).shadow(2, 2, 2, Color.WHITE).h(gui.hdp(40)).w(gui.hdp(40)).top(2).bg(Color.TRANSPARENT).on(new HistoryPrevClick()).on(new HistoryClearLongClick())).setColor(16777215, -65408, Color.BLACK).setTime(300, 150);
    new JvRippleClick(new JFTextView(按钮).text("↷").gravity("居中").size(18).color(Color.BLACK).bold(true).shadow(2, 2, 2, Color.WHITE).h(gui.hdp(40)).w(gui.hdp(40)).top(2).bg(Color.TRANSPARENT).on(new HistoryNextClick())).setColor(16777215, -65408, Color.BLACK).setTime(300, 150);
    //分界线
    new JFDividerView(line).color(-65408, -65298, -16743169, -16711681, -1638656, -47104).w(gui.wdp(-2)).h(gui.hdp(3));
  }

  /**
   * Shows the history dialog with blank left and centre labels and only the close button labelled.
   * Errors are reported instead of thrown.
   */
  public void 输入记录()
  {
    try
    {
      JvDialog p=new RecordListDialog(ctx);
      p.setTitle("输入记录(长按复制):");
      p.setButton(" ", " ", "关闭");
      p.create();
      p.show();
    }
    catch (Exception e)
    {
      gui.bc(e);
    }
  }
  /**
   * Cycles the search mode label on each tap.
   */
  class SearchModeListener implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      JFTextView jb=(JFTextView) v;
      try
      {
        // Modulo by the label count wraps the mode, so 2 becomes 3 % 3 = 0. The new mode is stored
        // in `data` at once.
        搜索模式=++搜索模式%搜索名称.length;
        act.data.set("搜索模式", 搜索模式);
        jb.text(搜索名称[搜索模式]);
        // `搜索` is only assigned inside `搜索()`, which also creates this listener, so the field
        // exists by the time a tap arrives.
        搜索.text(搜索文本);
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }
    
  /**
   * Search field whose every text change stores the text and constructs a SearchTask that refills
   * the adapter it was given.
   */
  class SearchEditText extends JFEditText
  {
    private final JvAdapter ab;

    SearchEditText(ViewGroup vg, JvAdapter adapter)
    {
      super(vg);
      ab = adapter;
    }
    @Override
    public void onText(String text)
    {
      搜索文本 = text;
      act.data.set("搜索文本", 搜索文本);
      new SearchTask(text,ab);
    }
    /**
     * Computes the matches in `onTacking` and hands them to the adapter in `onTackEnd`.
     */
    class SearchTask extends JvAsync.Tack<String,JvArray<String>>
    {
      private final JvAdapter ab;
      private final String str;
      SearchTask(String text,JvAdapter adapter)
      {
        str = text;
        ab = adapter;
      }

      @Override
      public JvArray<String> onTacking()
      {
        JvArray<String> rz=new JvArray<String>();
        // Reads the shared `搜索模式` at run time for each entry. An empty query matches every name in
        // modes 0 and 1, because `indexOf("")` is 0.
        for (String s:act.java)
        {
          if (搜索模式 == 0 && s.indexOf(str) != -1)
            rz.push(s);
          // Mode 1 lowercases both sides, so "list" matches "java.util.ArrayList". Mode 0 would
          // not match it, because that substring test keeps case.
          if (搜索模式 == 1 && s.toLowerCase().indexOf(str.toLowerCase()) != -1)
            rz.push(s);
          // Mode 2 needs an exact simple name: "ArrayList" matches "java.util.ArrayList", but
          // "Array" does not.
          if (搜索模式 == 2 && ends(s).equals(str))
            rz.push(s);
        }
        // With no match, a single placeholder row is returned. SearchResultClick recognises it by
        // its `点击这里` text and looks up the raw search text instead.
        if (rz.length == 0)
          rz.push("点击这里直接查询搜索框内内容.没有搜索到结果？");
        return rz;
      }
      @Override
      public void onTackEnd(JvArray<String> t)
      {
        ab.update(t);
      }
    }
  }
  /**
   * Shows each class name as its simple name above the full name. A tap opens the class view and a
   * long press copies the full name.
   */
  class SearchResultAdapter extends JvAdapter<String>
  {
    private final JePopup jp;
    SearchResultAdapter(JvArray<String> arr,JePopup p)
    {
      super(arr);
      jp = p;
    }

    public void onView(JFLinearLayout line, int i, String path)
    {
      line.bg(JsDraw.jb(new int[]{-986896}, 0, gui.hdp(30)));
      new JFTextView(line).text(ends(path)).gravity("下中").size(15).color(Color.BLACK).w(gui.wdp(900)).h(gui.hdp(35));
      // The full name is shown in the smaller text below the simple name.
      new JFTextView(line).text(path).gravity("上中").size(12).color(Color.BLACK).w(gui.wdp(900)).h(gui.hdp(25));
      line.on(new SearchResultClick(path,jp)).on(new SearchResultLongClick(path));
    }

    class SearchResultLongClick implements View.OnLongClickListener
    {
      private final String obj;
      SearchResultLongClick(String string)
      {
        obj = string;
      }
      @Override
      public boolean onLongClick(View v)
      {
        gui.setClipboard(obj);
        gui.ts("已复制: " + obj);
        return true;
      }

    }
      
    class SearchResultClick implements View.OnClickListener
    {
      private final String obj;
      private final JePopup jp;

      SearchResultClick(String o, JePopup p)
      {
        obj = o;
        jp = p;
      }
      @Override
      public void onClick(View v)
      {
        try
        {
          // For the placeholder row, the typed search text itself is tried as a class name.
          if (obj.indexOf("点击这里") != -1)
            showHtml(new JvClass(搜索文本));
          else
            showHtml(new JvClass(obj));
          // Saves `data` and closes the search popup only after `showHtml` returns. If the JvClass
          // lookup throws, the popup stays open and "class not found" is shown instead.
          act.data.save();
          jp.exit();
        }
        catch (Exception e)
        {
          gui.tz("没有找到此类！");
        }
      }
    }
  }
    
  /**
   * Closes the class-view popup it was built with.
   */
  class PopupDismissClick implements View.OnClickListener
  {
    private final JePopup jp;
    PopupDismissClick(JePopup p)
    {
      jp = p;
    }
    @Override
    public void onClick(View v)
    {
      try
      {
        jp.exit();
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }
    
  /**
   * Copies the fully qualified name of the displayed class.
   */
  class CopyClassNameClick implements View.OnClickListener
  {
    private final JvClass jc;
    CopyClassNameClick(JvClass jc)
    {
      this.jc = jc;
    }

    @Override
    public void onClick(View v)
    {
      try
      {
        gui.setClipboard(jc.mClass.getName());
        gui.ts("已复制此类");
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }
  
  /**
   * Handles taps on links inside the class HTML.
   */
  class SpanClickListener extends JvSpanned.OnSpannedListener
  {
    @Override
    public void onClick(View view, JvSpan link)
    {
      try
      {
        gui.ts(link.getURLSource());
        // This is a substring test against one string, so any `sign` found inside it (for example
        // "extends" or "@") opens the class named by the link's value.
        if ("return args throws @ extends implements import".indexOf(link.sign) != -1)
          showHtml(new JvClass(link.value()));
        // Links marked "name" are copied, and the toast reads the copied text back from the
        // clipboard.
        if (link.sign.equals("name"))
        {
          gui.setClipboard(link.value());
          gui.ts("已复制" + gui.getClipboard());
        }
      }
      catch (Exception e)
      {
        // Any failure, including a class that cannot be loaded, ends in this single toast.
        gui.ts("没有这个类的信息");
      }
    }

    @Override
    public void onPaint(TextPaint tp, JvSpan link)
    {

    }
  }

  /**
   * Shows a centred popup with the class name as a title (tapping it copies the name), a scrolling
   * linked HTML body and a close button.
   */
  public void showHtml(JvClass jc)
  {
    // This call sits outside the `try`, so a failure here propagates to the caller, where
    // SearchResultClick and SpanClickListener each catch it.
    JvSpanned html=jc.toHtml();
    try
    {
      html.setOnSpannedListener(new SpanClickListener());
      JePopup jp = new JePopup();
        
      JFLinearLayout 弹窗布局=new JFLinearLayout(ctx).o(1).gravity("居中").bg(JsDraw.jb(new int[]{Color.WHITE, -1118482}, 0, gui.hdp(5)));
      new JFTextView(弹窗布局).text(jc.mClass.getName()).gravity("居中").size(15).color(Color.BLACK).w(gui.wdp(800)).h(gui.hdp(60)).bg(JsDraw.jb(new int[]{-7484161, -15668225}, 0, gui.hdp(5), gui.hdp(5), 0, 0)).on(new CopyClassNameClick(jc));
      JFScrollLayout 内容区=new JFScrollLayout(弹窗布局).o(1).w(gui.wdp(800)).h(gui.hdp(600)).fill(true);
      // `link()` and `scroll()` prepare the body text view for tappable spans, which reach
      // SpanClickListener through the spanned text.
      new JFTextView(内容区).text(html.toHtml()).h(gui.hdp(-1)).w(gui.wdp(-2)).size(12).padding(15, 0, 15, 0).scroll().link();
      JFLinearLayout 按钮=new JFLinearLayout(弹窗布局).o(1).w(gui.wdp(800)).h(gui.hdp(-1));
      new JFTextView(按钮).text("关闭").gravity("居中").size(15).color(Color.RED).w(gui.wdp(800)).h(gui.hdp(60)).bg(Color.LTGRAY).on(new PopupDismissClick(jp));
      jp.setContentView(弹窗布局);
      jp.setFocusable(true);
      jp.setDismissable(false);
      jp.showAtLocation(gui, "居中", 0, 0);
    }
    catch (Exception e)
    {
      gui.bc(e);
    }
  }
    
  /**
   * Closes the search popup after saving `data`, so the last search text and mode persist.
   */
  class PopupCloseClick implements View.OnClickListener
  {
    private final JePopup jp;

    PopupCloseClick(JePopup p)
    {
      jp = p;
    }
    @Override
    public void onClick(View v)
    {
      try
      {
        act.data.save();
        jp.exit();
      }
      catch (Exception e)
      {
        gui.bc(e);
      }
    }
  }
    
  /**
   * Builds the search popup: a header with the mode toggle, the search field and a close button,
   * above a list that starts by showing all of `act.java`.
   */
  public void 搜索()
  {
    JePopup jp = new JePopup();
    JFLinearLayout 弹窗布局=new JFLinearLayout(ctx);
    JFLinearLayout 项目获取=new JFLinearLayout(弹窗布局).o(0).w(gui.wdp(900)).h(gui.hdp(70)).gravity("居中").bg(JsDraw.jb(new int[]{-16741121, -16713729}, 0, gui.hdp(5)));
    new JFTextView(项目获取).text(搜索名称[搜索模式]).gravity("居中").size(11).color(Color.WHITE).w(gui.wdp(110)).h(gui.hdp(70)).bg(Color.TRANSPARENT).on(new SearchModeListener());
    // The adapter starts over `act.java` and is later fed each task's results through `update`.
    SearchResultAdapter sra = new SearchResultAdapter(act.java,jp);
    // Kept in a field so SearchModeListener can reach it. The field starts with the restored
    // search text.
    搜索=new SearchEditText(项目获取,sra).text(搜索文本).hint("输入java类").gravity("居中").size(14).color(Color.BLACK).w(gui.wdp(630)).h(gui.hdp(60)).bg(JsDraw.jb(new int[]{Color.WHITE}, 0, gui.hdp(35)));
    new JFTextView(项目获取).text("关闭").gravity("居中").size(15).color(Color.WHITE).w(gui.wdp(100)).h(gui.hdp(70)).bg(Color.TRANSPARENT).on(new PopupCloseClick(jp));
    new JFListView(弹窗布局).adapter(sra).w(gui.wdp(900)).h(gui.hdp(900)).top(5).bg(JsDraw.jb(new int[]{Color.WHITE}, 0, 0, 0, gui.hdp(20), gui.hdp(10)));
    jp.setContentView(弹窗布局);
    jp.setFocusable(true);
    jp.setDismissable(false);
    jp.showAtLocation(gui, "上中", 0, 0);
  }
    
  /**
   * Lists the input history; the right button dismisses it and the left and centre buttons do
   * nothing.
   */
  class RecordListDialog extends JvDialog
  {
    RecordListDialog(Context ctx)
    {
      super(ctx);
    }
    @Override
    public void onLeft()
    {

    }
    @Override
    public void onRight()
    {
      this.dismiss();
    }
    @Override
    public void onCenter()
    {

    }
    @Override
    public void onView(JFLinearLayout line)
    {
      line.w(gui.wdp(-2)).h(gui.hdp(-2)).gravity("居中");
      // The adapter is built over `act.记录.values` itself, so it lists the history as it stands
      // when the dialog opens.
      new JFListView(line).w(gui.wdp(500)).h(gui.hdp(200)).bg(JsDraw.round(-2135180357,gui.hdp(4))).dividerHeight(20).adapter(new RecordDialogAdapter(act.记录.values));
    }
    class RecordDialogAdapter extends JvAdapter<Object>
    {
      RecordDialogAdapter(JvArray arr)
      {
        super(arr);
      }

      @Override
      public void onView(JFLinearLayout line, int i, Object obj)
      {
        try
        {
          // String concatenation turns a null entry into "null" instead of throwing.
          final String s=obj + "";
          new JvRippleClick(new JFTextView(line).text(s).gravity("居中").size(16).color(Color.BLACK).h(gui.hdp(-1)).w(gui.wdp(-2)).top(4).bg(0xffc0c0c0).padding(0, 15, 0, 15)
          .on(new RecordDialogLongClick(s)))
          .setColor(0xffa0a0a0, -65408, Color.BLACK).setTime(300, 150);
        }
        catch (Exception e)
        {
          gui.bc(e);
        }
      }
        
      /**
       * A long press copies that history entry and returns true, so no click follows.
       */
      class RecordDialogLongClick implements View.OnLongClickListener
      {
        private final String str;
        RecordDialogLongClick(String s)
        {
          str = s;
        }
        @Override
        public boolean onLongClick(View v)
        {
          try
          {
            gui.setClipboard(str);
            gui.ts("已复制:" + str);
          }
          catch (Exception e)
          {
            gui.bc(e);
          }
          return true;
        }
      }
    }
  }
    
  /**
   * Same layout and behaviour as RecordListDialog.
   */
  class RecordListPopupDialog extends JvDialog
  {
    RecordListPopupDialog(Context ctx)
    {
      super(ctx);
    }
    @Override
    public void onLeft()
    {

    }
    @Override
    public void onRight()
    {
      this.dismiss();
    }
    @Override
    public void onCenter()
    {

    }
    @Override
    public void onView(JFLinearLayout line)
    {
      line.w(gui.wdp(-2)).h(gui.hdp(-2)).gravity("居中");
      new JFListView(line).w(gui.wdp(500)).h(gui.hdp(200)).bg(JsDraw.round(-2135180357,gui.hdp(4))).dividerHeight(20).adapter(new RecordPopupAdapter(act.记录.values));
    }
    class RecordPopupAdapter extends JvAdapter<Object>
    {
      RecordPopupAdapter(JvArray arr)
      {
        super(arr);
      }

      @Override
      public void onView(JFLinearLayout line, int i, Object obj)
      {
        try
        {
          final String s=obj + "";
          new JvRippleClick(new JFTextView(line).text(s).gravity("居中").size(16).color(Color.BLACK).h(gui.hdp(-1)).w(gui.wdp(-2)).top(4).bg(0xffc0c0c0).padding(0, 15, 0, 15)
          .on(new RecordPopupLongClick(s)))
          .setColor(0xffa0a0a0, -65408, Color.BLACK).setTime(300, 150);
        }
        catch (Exception e)
        {
          gui.bc(e);
        }
      }
        
      class RecordPopupLongClick implements View.OnLongClickListener
      {
        private final String str;
        RecordPopupLongClick(String s)
        {
          str = s;
        }
        @Override
        public boolean onLongClick(View v)
        {
          try
          {
            gui.setClipboard(str);
            gui.ts("已复制:" + str);
          }
          catch (Exception e)
          {
            gui.bc(e);
          }
          return true;
        }
      }
    }
  }
    
  /**
   * Returns the text after the last dot, so "java.util.List" gives "List". A name with no dot
   * makes `lastIndexOf` return -1, and adding 1 gives 0, so the whole name comes back.
   */
  public String ends(String name)
  {
    return name.substring(name.lastIndexOf(".")+1);
  }
    
  /**
   * Last typed search text, persisted under the `搜索文本` key.
   */
  private String 搜索文本 = "";
  private JFEditText 搜索;
  /**
   * Mode labels indexed by `搜索模式`. Their count of 3 sets the range of the mode cycle.
   */
  private String[] 搜索名称 = {"模糊\n匹配", "大小\n忽略", "类名\n匹配"};
  /**
   * 0 for case-sensitive substring, 1 for case-insensitive substring, 2 for exact simple-name
   * match.
   */
  private int 搜索模式 = 0;
  MainActivity act;
  GUI gui;
  Context ctx;
  
  /**
   * Takes `gui` from the static `MainActivity.gui` and restores the search text and mode. If the
   * read fails, the defaults "" and 0 stay and the error is shown.
   */
  public UiLayout(MainActivity act)
  {
    this.act = act;
    this.gui = MainActivity.gui;
    this.ctx = act.ctx;
    try
    {
      this.搜索文本 = this.act.data.getString("搜索文本", "");
      this.搜索模式 = this.act.data.getInt("搜索模式", 0);
    }
    catch (Exception e)
    {
      gui.bc(e);
    }
  }
}
