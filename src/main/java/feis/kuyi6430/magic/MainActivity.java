/*
 * Sets up the calculator screen. onCreate opens the two JSON stores, the script runner and the
 * function source, builds the display area and a "=" button, then starts an update check with the
 * stored address. Pressing "=" joins the preset functions, the custom functions and ev's text with
 * newlines, runs them as one script, and shows and stores the result. onPause writes the input
 * back and saves both stores; onDestroy shuts the script runtime down.
 */
package feis.kuyi6430.magic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import feis.kuyi6430.en.data.json.FsonArray;
import feis.kuyi6430.en.data.json.FsonFile;
import feis.kuyi6430.en.file.JsFile;
import feis.kuyi6430.en.gui.GUI;
import feis.kuyi6430.en.gui.fast.JFEditText;
import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFTextView;
import feis.kuyi6430.en.gui.view.JvRippleClick;
import feis.kuyi6430.en.math.array.JvArray;

import org.mozilla.RunGo.RunScript;

/**
 * The calculator: the display area that UiLayout builds, and under it "=", which runs the preset
 * functions, the custom functions and the input as one script.
 */
public class MainActivity extends Activity{
	static GUI gui;
	Context ctx;
	/** Settings and what the display shows: 结果, 内容, 应用字体, 搜索模式, 搜索文本, 更新地址. */
	FsonFile data;
	/** The input history, under "输入act.记录". */
	FsonFile inputRecord;
	FsonArray 记录;
	int index;
	JFTextView tv;
	JFEditText ev;
	RunScript run;
	JsData fun;
	float size = 24;
	Typeface ttf = Typeface.MONOSPACE;
	/** The class names that 🔍 searches. */
	JvArray<String> java;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ctx = this;
		gui = new GUI(this);
		// All setup shares one try, so a failure at any step is reported through gui.bc and skips
		// every step after it.
		try{
			String files = JsFile.getAppFilesPath(this);
			data = new FsonFile(files + "/data.json");
			inputRecord = new FsonFile(files + "/inputRecord.json");
			记录 = inputRecord.getJsonArray("输入act.记录");
			// A missing history starts empty, which leaves index at -1; otherwise index points at
			// the last entry.
			if(记录 == null) 记录 = new FsonArray();
			index = 记录.length() - 1;
			run = new RunScript();
			fun = new JsData(this);
			java = JsFile.getAssetsStringArray(this,"classes.txt");

			JFLinearLayout line = new JFLinearLayout(this);
			new UiLayout(this).显示区(line);
			new JvRippleClick(new JFTextView(line).text("=").gravity("居中").size(36).color(Color.BLACK)
				.w(gui.wdp(-2)).h(gui.hdp(-2)).bg(Color.TRANSPARENT).on(new EqualsClick()))
				.setColor(16777215,-65408,Color.BLACK).setTime(300,150);
			setContentView(line);
			new CheckUpdate(gui,data.getString("更新地址",""));
		}catch(Exception e){
			gui.bc(e);
		}
	}

	class EqualsClick implements View.OnClickListener{
		@Override
		public void onClick(View v){
			try{
				// The functions precede the input so the input can call them. If the script
				// throws, tv.text is never reached, so the display keeps its old value and the
				// error goes to gui.bc.
				String result = run.run("计算",fun.getPresetFunctions() + "\n" + fun.getCustomFunctions() + "\n" + ev.text(),1).toString();
				tv.text(result);
				data.set("结果",result);
			}catch(Exception e){
				gui.bc(e);
			}
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		data.set("内容",ev.text());
		data.save();
		inputRecord.save();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		RunScript.exit();
	}
}
