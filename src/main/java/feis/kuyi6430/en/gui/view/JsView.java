/*
 * Static helpers for Android views: they inject synthetic touches, read view positions and visible
 * areas, inflate layouts, and turn short gravity names into Gravity flags. Every touch helper ends
 * in touchView, which builds one MotionEvent and dispatches it to the given view. The press
 * helpers send a down event at once and post the matching up event to a Handler. The ...Delayed
 * helpers post small Runnable tasks that call those same helpers later. Each Handler is created
 * with no Looper argument, so these methods must run on a thread that has a Looper, and the posted
 * work runs on that same thread.
 */
package feis.kuyi6430.en.gui.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class JsView {
  /**
   * 在dm毫秒后模拟点击
   * @param rt 指定View
   * @param x     指定x
   * @param y     指定y
   * @param dm   指定时间
   */
  public static void clickDelayed(View rt, float x, float y, long dm) {
    // A Handler built with no arguments binds to the calling thread's Looper, so the click later
    // runs on this thread; the click itself posts its release, adding a second delay of 1 ms after
    // dm.
    new Handler().postDelayed(new ClickViewTask(rt, x, y), dm);
  }

  /**
   * 来一个动作
   * @param rt
   * @param action
   * @param x
   * @param y
   * @param dm
   */
  public static void touchDelayed(View rt, int action, float x, float y, long dm) {
    // Only one event of the given action is sent; a down posted here gets no matching up unless
    // the caller posts one as well.
    new Handler().postDelayed(new TouchViewTask(rt, action, x, y), dm);
  }

  /**
   * 长按
   * @param rt
   * @param x
   * @param y
   * @param dm
   */
  public static void longClickDelayed(View rt, float x, float y, long dm) {
    // After dm ms the task presses for 800 ms, so the release lands about dm + 800 ms from now.
    new Handler().postDelayed(new LongClickViewTask(rt, x, y), dm);
  }

  /**
   * 点击View
   * @param rt
   * @param x
   * @param y
   */
  public static void clickView(View rt, float x, float y) {
    longClickView(rt, x, y, 1); // 二合一1ms完成按压
  }

  /**
   * 长按
   * @param rt 指定View
   * @param x 指定x
   * @param y 指定y
   */
  public static void longClickView(View rt, float x, float y) {
    longClickView(rt, x, y, 800); // 模拟正常按压时长
  }

  /**
   * 长按
   * @param rt 指定View
   * @param x 指定x
   * @param y 指定y
   * @param dm 时间指定
   */
  public static void longClickView(View rt, float x, float y, long dm) {
    // The down is dispatched synchronously; the up comes from ReleaseTouchTask after dm ms at the
    // same x and y, so the pointer does not move between the two events.
    touchView(rt, MotionEvent.ACTION_DOWN, x, y);
    // 延迟dm毫秒后抬起
    new Handler().postDelayed(new ReleaseTouchTask(rt, x, y), dm);
  }

  /**
   * 来一个动作
   * @param rt
   * @param action
   * @param x
   * @param y
   */
  public static void touchView(View rt, int action, float x, float y) {
    // Down time and event time are both read at this moment, so an up event built here for a
    // release carries its own time as down time. x and y go unchanged to rt.dispatchTouchEvent, so
    // they are in rt's own coordinate space.
    MotionEvent downEvent = MotionEvent.obtain(
      SystemClock.uptimeMillis(), // 按下时间
      SystemClock.uptimeMillis(), // 事件时间（与按下时间相同）
      action, // 事件类型
      x,                       // X 坐标
      y,                       // Y 坐标
      0                        // 元事件状态
    );
    rt.dispatchTouchEvent(downEvent);
    // recycle returns the event to the MotionEvent pool, so it must not be used after this line.
    downEvent.recycle();
  }

  /**
   * 坐标转换
   * @param ox 原X
   * @param oy 原Y
   * @param rw 目标宽度
   * @param rh 目标高度
   * @param iw 源宽度
   * @param ih 源高度
   * @return 源坐标
   */
  public static PointF getImageViewCoord(float ox, float oy, float rw, float rh, float iw, float ih) {
    // 比较原坐标的x与y
    if (ox >= oy) {
      // rx is ox as a fraction of rw; ex divides oy by rh less half of sh. Example: ox = oy = 100,
      // rw = rh = 200, iw = ih = 400 give ew = 2, sh = 0, ex = 0.5 and rx = 0.5, so the result is
      // (200, 200).
      float ew = rw / ox, sh = rh / ew - oy, ex = oy / (rh - sh * 0.5f), rx = ox / rw;
      return new PointF(rx * iw, ex * ih);
    } else {
      // Mirror of the branch above with the axes swapped, taken only when oy is larger than ox.
      float eh = rh / oy, sw = rw / eh - ox, ey = ox / (rw - sw * 0.5f), ry = oy / rh;
      return new PointF(ey * iw, ry * ih);
    }
  }

  /**
   * 得到按钮在屏幕上的位置
   * @param rt
   */
  public static Point getPosition(View rt) {
    // A null view yields null instead of throwing; getWindowRect and getViewRect have no such
    // check and need a non-null view.
    if (rt == null) return null;
    int[] ns = new int[2];
    rt.getLocationOnScreen(ns);
    return new Point(ns[0], ns[1]);
  }

  /**
   * 得到中心位置
   * @param rt
   */
  public static Point getCenterPosition(View rt) {
    if (rt == null) return null;
    int[] ns = new int[2];
    rt.getLocationOnScreen(ns);
    // Integer division drops the odd pixel: a view 101 px wide at screen x 10 gives a center x of
    // 60.
    ns[0] += rt.getWidth() / 2;
    ns[1] += rt.getHeight() / 2;
    return new Point(ns[0], ns[1]);
  }

  /**
   * 窗口内的视图坐标
   */
  public static Point getWindowPosition(View rt) {
    if (rt == null) return null;
    int[] ns = new int[2];
    rt.getLocationInWindow(ns);
    return new Point(ns[0], ns[1]);
  }

  /**
   * 获取视图所在窗口的可见区域
   * @param rt
   */
  public static Rect getWindowRect(View rt) {
    Rect rect = new Rect();
    // Fills rect with the visible display frame of the window rt is attached to, not with the
    // bounds of rt itself.
    rt.getWindowVisibleDisplayFrame(rect);
    return rect;
  }

  /**
   * 得到视图可视内容
   * @param rt
   */
  public static Rect getViewRect(View rt) {
    Rect rect = new Rect();
    // The rect is in rt's own coordinates; the boolean from getLocalVisibleRect, telling whether
    // any part is visible, is dropped.
    rt.getLocalVisibleRect(rect);
    return rect;
  }

  /**
   * 超出布局边界时部分可见
   * @param rt 要对其启用的视图组
   */
  public static void setChaoChu(ViewGroup rt) {
    rt.setClipChildren(false);
  }

  /**
   * 加速器
   * @param rt 指定控件
   * @param rk 侦听器
   * @param <T> 侦听器类型
   */
  public static <T> void on(View rt, T rk) {
    // The checks are independent, so one object that implements several listener interfaces is set
    // for each of them, and an object implementing none changes nothing.
    if (rk instanceof View.OnClickListener) rt.setOnClickListener((View.OnClickListener) rk);
    if (rk instanceof View.OnTouchListener) rt.setOnTouchListener((View.OnTouchListener) rk);
    if (rk instanceof View.OnLongClickListener) rt.setOnLongClickListener((View.OnLongClickListener) rk);
  }

  /**
   * 在当前指针位置添加文本内容
   * @param edit 来自用户输入
   * @param text 自定义文本
   */
  public static void toEditTextIndexText(EditText edit, String text) {
    //获取当前光标位置
    int indexStart = edit.getSelectionStart();
    //在光标处插入字符串
    edit.getText().insert(indexStart, text);
  }

  public static View LayoutFronRes(Context context, int id) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // With a null root the inflated view is attached to no parent, and layout parameters on its
    // XML root are not applied.
    return layoutInflater.inflate(id, (ViewGroup) null);
  }

  public static View from(Context context, ViewGroup vg, int res) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // With a non-null vg, inflate adds the new layout to vg and returns vg itself rather than the
    // inflated view; with a null vg it behaves like LayoutFronRes.
    return layoutInflater.inflate(res, vg);
  }

  public static int gravity(String s) {
    return getGravity(s);
  }

  public static int getGravity(String s) {
    int m;
    // The name is lower-cased and trimmed first, so " LT " matches "lt"; a null s throws
    // NullPointerException here.
    String re = s.toLowerCase().trim();
    // Exact short codes are tried first, then the empty case, then the long branches, which accept
    // re when it is any substring of their name string, so order settles overlaps: "e" is found in
    // the first long string and gives LEFT, and "center_right" is found inside the right-center
    // string and gives CENTER|RIGHT.
    if ("l".equals(re)) {
      m = Gravity.LEFT;
    } else if ("t".equals(re)) {
      m = Gravity.TOP;
    } else if ("r".equals(re)) {
      m = Gravity.RIGHT;
    } else if ("b".equals(re)) {
      m = Gravity.BOTTOM;
    } else if ("c".equals(re)) {
      m = Gravity.CENTER;
    } else if ("lt".equals(re)||"tl".equals(re)){
      m = Gravity.TOP|Gravity.LEFT;
    } else if ("lb".equals(re)||"bl".equals(re)){
      m = Gravity.BOTTOM|Gravity.LEFT;
    } else if ("rt".equals(re)||"tr".equals(re)){
      m = Gravity.TOP|Gravity.RIGHT;
    } else if ("rb".equals(re)||"br".equals(re)){
      m = Gravity.BOTTOM|Gravity.RIGHT;
    } else if ("cl".equals(re)||"lc".equals(re)){
      m = Gravity.CENTER|Gravity.LEFT;
    } else if ("ct".equals(re)||"tc".equals(re)){
      m = Gravity.CENTER|Gravity.TOP;
    } else if ("cr".equals(re)||"rc".equals(re)){
      m = Gravity.CENTER|Gravity.RIGHT;
    } else if ("cb".equals(re)||"bc".equals(re)){
      m = Gravity.CENTER|Gravity.BOTTOM;
    } else if ("cv".equals(re)||"vc".equals(re)){
      m = Gravity.CENTER_VERTICAL;
    } else if ("ch".equals(re)||"hc".equals(re)){
      m = Gravity.CENTER_HORIZONTAL;
    } else if (re.isEmpty()){
      // An empty name is a substring of every name below, so it takes the fallback here.
      m = Gravity.LEFT|Gravity.TOP;
    } else if ("left\u5c45\u5de6\u5f80\u5de6\u5411\u5de6\u8fb9\u9760\u5de6\u5728\u5de6".indexOf(re)!=-1){
      m = Gravity.LEFT;
    } else if ("top\u5c45\u4e0a\u5f80\u4e0a\u5411\u4e0a\u8fb9\u9760\u4e0a\u9876\u90e8\u9876\u8fb9\u5728\u4e0a".indexOf(re)!=-1){
      m = Gravity.TOP;
    } else if ("right\u5c45\u53f3\u5f80\u53f3\u5411\u53f3\u8fb9\u9760\u53f3\u5728\u53f3".indexOf(re)!=-1){
      m = Gravity.RIGHT;
    } else if ("bottom\u5c45\u4e0b\u5f80\u4e0b\u5411\u4e0b\u8fb9\u9760\u4e0b\u5e95\u90e8\u5e95\u8fb9\u5728\u4e0b".indexOf(re)!=-1){
      m = Gravity.BOTTOM;
    } else if ("center\u5c45\u4e2d\u5fc3\u4e2d\u95f4".indexOf(re)!=-1){
      m = Gravity.CENTER;
    } else if ("left_top_left-top-lefttopleft\u4e0a\u5de6\u4e0a".indexOf(re)!=-1){
      m = Gravity.LEFT|Gravity.TOP;
    } else if ("left_bottom_left-bottom-leftbottomleft\u4e0b\u5de6\u4e0b".indexOf(re)!=-1){
      m = Gravity.LEFT|Gravity.BOTTOM;
    } else if ("right_top_right-top-righttopright\u4e0a\u53f3\u4e0a".indexOf(re)!=-1){
      m = Gravity.RIGHT|Gravity.TOP;
    } else if ("right_bottom_right-bottom-rightbottomright\u4e0b\u53f3\u4e0b".indexOf(re)!=-1){
      m = Gravity.RIGHT|Gravity.BOTTOM;
    } else if ("center_left_center-left-centerleftcenter\u4e2d\u5de6\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER|Gravity.LEFT;
    } else if ("right_center_right-center-rightcenterright\u4e2d\u53f3\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER|Gravity.RIGHT;
    } else if ("top_center_top-center-topcentertop\u4e2d\u4e0a\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER|Gravity.TOP;
    } else if ("bottom_center_bottom-center-bottomcenterbottom\u4e2d\u4e0b\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER|Gravity.BOTTOM;
    } else if ("center_vertical_center-vertical-centerverticalcenter\u5c45\u4e2d\u5782\u76f4\u5c45\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER_VERTICAL;
    } else if ("center_horizontal_center-horizontal-centerhorizontalcenter\u5c45\u4e2d\u6c34\u5e73\u5c45\u4e2d".indexOf(re)!=-1){
      m = Gravity.CENTER_HORIZONTAL;
    } else {
      // Any name found in no branch falls back to LEFT|TOP, the same result as an empty name.
      m = Gravity.LEFT|Gravity.TOP;
    }
    return m;
  }

  /**
   * Holds the view and its local coordinates so clickDelayed can run clickView later on the
   * Handler's thread.
   */
  static class ClickViewTask implements Runnable {
    private final float x, y;
    private final View view;

    ClickViewTask(View rt, float x, float y) {
      view = rt;
      this.x = x;
      this.y = y;
    }

    @Override
    public void run() {
      clickView(view, x, y);
    }
  }

  static class TouchViewTask implements Runnable {
    private final int action;
    private final float x, y;
    private final View view;

    TouchViewTask(View rt, int action, float x, float y) {
      this.view = rt;
      this.action = action;
      this.x = x;
      this.y = y;
    }

    @Override
    public void run() {
      touchView(view, action, x, y);
    }
  }

  static class LongClickViewTask implements Runnable {
    private final float x, y;
    private final View view;

    LongClickViewTask(View rt, float x, float y) {
      this.view = rt;
      this.x = x;
      this.y = y;
    }

    @Override
    public void run() {
      longClickView(view, x, y);
    }
  }

  /**
   * Sends only the ACTION_UP half of a press, at the point the down used; longClickView posts it
   * after the hold time.
   */
  static class ReleaseTouchTask implements Runnable {
    private final float x, y;
    private final View view;

    ReleaseTouchTask(View rt, float x, float y) {
      this.view = rt;
      this.x = x;
      this.y = y;
    }

    @Override
    public void run() {
      touchView(view, MotionEvent.ACTION_UP, x, y);
    }
  }
}
