/*
 * Checks for a new app version by downloading a web page, scraping its version text and comparing
 * it with the installed version. It then shows a sliding popup that offers the update or, on a
 * manual check, says the app is current. Construction starts the download at once, and the result
 * arrives in VersionCheckListener on the main thread. Each popup closes through a chain of
 * animation listeners, each starting the next step only while the popup is showing and ending in
 * dismiss. The same URL is both the page scraped and the link opened by the update button.
 */
package feis.kuyi6430.magic;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import feis.kuyi6430.en.gui.GUI;
import feis.kuyi6430.en.gui.draw.JsDraw;
import feis.kuyi6430.en.gui.fast.JFLinearLayout;
import feis.kuyi6430.en.gui.fast.JFTextView;
import feis.kuyi6430.en.gui.popup.JePopup;
import feis.kuyi6430.en.math.JsMath;
import feis.kuyi6430.en.web.JsWeb;

public class CheckUpdate{
	
	private GUI gui;
	private String URL;
	private String src;
	/**
	 * When true, the default, the update popup fades and closes on its own and an unchanged
	 * version shows nothing.
	 */
	private boolean isAuto = true;
	
	public CheckUpdate(GUI gui,String URL){
		this.gui = gui;
		this.URL = URL;
		init();
	}
	
	public CheckUpdate(GUI gui,String URL,boolean isAuto){
		this.gui = gui;
		this.URL = URL;
		this.isAuto = isAuto;
		init();
	}
	
	/**
	 * Both constructors call this, so each instance performs one check as soon as it is built.
	 */
	public void init(){
		JsWeb.downloadString(URL,new VersionCheckListener());
	}
	
	public void showLatestVersion(){
		
		try{

			JePopup npw = new JePopup(gui.wdp(500),gui.hdp(-1));

			JFLinearLayout la = new JFLinearLayout(gui.ctx).o(1).gravity("居中");

			// When the slide-in ends, LatestPopupStartListener starts the fade and slide-out chain
			// that dismisses the popup.
			GUI.setOnAnimationListener(gui.setMoveXAnimation(la,1000,0,800,0),0,new LatestPopupStartListener(npw,la));

			new JFTextView(la).text("\n当前已是最新版本\n").size(14).w(gui.wdp(500)).h(gui.hdp(60)).gravity("居中").color(Color.RED).bg(JsDraw.round(Color.WHITE,gui.hdp(5)));

			npw.setContentView(la);
			// Not touchable, so this notice can't be tapped and closes only through its animation
			// chain.
			npw.setTouchable(false);
			// The vertical offset is a random value from 50 to 300 passed through gui.hdp, so
			// repeated popups appear at varying heights.
			npw.showAtLocation(gui,"右上",0,gui.hdp(JsMath.random(50,300)));
			
		}catch(Exception e){
			// Errors while building the popup are reported through gui.tz instead of being thrown
			// to the caller.
			gui.tz(GUI.getExceptionInfo(e));
		}
	}
	
	public void showUpdate(String version,String lastVersion,String log){
		
		try{

			JePopup npw = new JePopup(gui.wdp(500),gui.hdp(-1));

			JFLinearLayout la = new JFLinearLayout(gui.ctx).o(1).gravity("居中");
			la.bg(Color.rgb(102,255,255));

			// In auto mode the start listener chains a fade and a slide-out; otherwise the popup
			// stays until a button is tapped.
			GUI.setOnAnimationListener(gui.setMoveXAnimation(la,1000,0,800,0),0,new UpdatePopupStartListener(npw,la));

			new JFTextView(la).text("有新版本更新:").size(12).w(gui.wdp(500)).h(gui.hdp(30)).gravity("居中").color(Color.WHITE).bg(Color.rgb(32,32,32));

			new JFTextView(la).text("\n当前:" + version + " >> 新版:" + lastVersion + "\n\n" + log + "\n").size(10).w(gui.wdp(500 - 8)).h(gui.hdp(-1)).gravity("居中").top(gui.hdp(4)).bottom(gui.hdp(4)).color(Color.RED).bg(JsDraw.round(Color.WHITE,gui.hdp(2)));

			// Two 245-wide buttons, plus the second button's left margin of 4, fill 494 of the 500
			// width.
			JFLinearLayout la2 = new JFLinearLayout(la).o(0).w(gui.wdp(500)).h(gui.hdp(30)).bottom(gui.hdp(2)).gravity("居中");

			new JFTextView(la2).text("前往..").size(12).w(gui.wdp(245)).h(gui.hdp(30)).gravity("居中").color(Color.WHITE).bg(JsDraw.round(Color.rgb(32,32,32),gui.hdp(5))).on(new OpenLinkClickListener(la,npw));
			
			new JFTextView(la2).text("取消").size(12).w(gui.wdp(245)).h(gui.hdp(30)).left(gui.wdp(4)).gravity("居中").color(Color.WHITE).bg(JsDraw.round(Color.rgb(32,32,32),gui.hdp(5))).on(new CancelClickListener(la,npw));

			npw.setContentView(la);
			npw.showAtLocation(gui,"右上",0,gui.hdp(JsMath.random(50,400)));
			
		}catch(Exception e){
			gui.tz(GUI.getExceptionInfo(e));
		}
	}
	
	class VersionCheckListener implements JsWeb.OnDownloadStringListener{

		@Override
		public void onString(String html){
			
			// The raw page is kept in src. A failed download delivers an empty string, where
			// indexOf finds no marker and nothing is shown.
			src = html;
			
			final String START = "class=\"list_app_info\">";
			final String LOG_START = "<p class=\"apk_left_title_info\">";
			
			int start = html.indexOf(START);
			if(start > 0){
				
				
				String content = html.substring(start + START.length());
				
				int logStart = content.indexOf(LOG_START);
				
				// The latest version is the text after the marker up to the next "<", with spaces
				// removed: content " 2.1 </span>..." gives "2.1".
				String lastVersion = content.substring(0,content.indexOf("<")).replace(" ","");
				
				String version = gui.getAppVersion();
				
				// Only equality is tested, so any difference from the installed version counts as
				// an update, including a lower version on the page.
				if(!version.equals(lastVersion)){
					
					// The log runs to the next "</p>" (or the page's end); a page without the log
					// marker has an empty log. Source newlines are dropped, "<br />" becomes a line
					// break, and spaces are removed.
					String log = logStart < 0 ? "" : content.substring(logStart + LOG_START.length());
					int end = log.indexOf("</p>");
					log = log.substring(0,end < 0 ? log.length() : end).replace("\n","").replace("<br />","\n").replace(" ","");
					
					showUpdate(version,lastVersion,log);
			
				}else{
					// An equal version is announced only on a manual check; auto checks stay
					// silent.
					if(!isAuto) showLatestVersion();
				}
			}
		}
	}
	
	class LatestPopupStartListener implements GUI.OnAnimationListener{

		private final JePopup jp;
		private final JFLinearLayout la;
		
		LatestPopupStartListener(JePopup jp,JFLinearLayout la){
			this.jp = jp;
			this.la = la;
		}

		@Override
		public void onEnd(Animation animation,int code){
			// Each step checks isShowing, so the chain stops if the popup was already dismissed.
			if(jp.isShowing()){
				Animation out = gui.setAlphaAnimation(la,1000,1000,3000);
				GUI.setOnAnimationListener(out,0,new LatestPopupFadeListener(jp,la));
			}
		}
		
		class LatestPopupFadeListener implements GUI.OnAnimationListener{

			private final JePopup jp;
			private final JFLinearLayout la;

			LatestPopupFadeListener(JePopup jp,JFLinearLayout la){
				this.jp = jp;
				this.la = la;
			}

			@Override
			public void onEnd(Animation animation,int code){
				if(jp.isShowing()){
					Animation out = gui.setMoveXAnimation(la,0,1000,500,0);
					GUI.setOnAnimationListener(out,0,new LatestPopupDismissListener(jp));
				}
			}

 			class LatestPopupDismissListener implements GUI.OnAnimationListener{

				private final JePopup jp;

				LatestPopupDismissListener(JePopup jp){
					this.jp = jp;
				}

				@Override
				public void onEnd(Animation animation,int code){
					if(jp.isShowing()) jp.dismiss();
				}
			}
		}
	}
	
	class UpdatePopupStartListener implements GUI.OnAnimationListener{

		private final JePopup jp;
		private final JFLinearLayout la;
		
		UpdatePopupStartListener(JePopup jp,JFLinearLayout la){
			this.jp = jp;
			this.la = la;
		}

		@Override
		public void onEnd(Animation animation,int code){
			// Skipped on manual checks, which leaves the update popup open until Cancel or the
			// link button closes it.
			if(jp.isShowing() && isAuto){
				Animation out = gui.setAlphaAnimation(la,1000,1000,7000);
				GUI.setOnAnimationListener(out,0,new UpdatePopupFadeListener(jp,la));
			}
		}
		
		class UpdatePopupFadeListener implements GUI.OnAnimationListener{

			private final JePopup jp;
			private final JFLinearLayout la;

			UpdatePopupFadeListener(JePopup jp,JFLinearLayout la){
				this.jp = jp;
				this.la = la;
			}

			@Override
			public void onEnd(Animation animation,int code){
				if(jp.isShowing()){
					Animation out = gui.setMoveXAnimation(la,0,1000,500,0);
					GUI.setOnAnimationListener(out,0,new UpdatePopupDismissListener(jp));
				}
			}

 			class UpdatePopupDismissListener implements GUI.OnAnimationListener{

				private final JePopup jp;

				UpdatePopupDismissListener(JePopup jp){
					this.jp = jp;
				}

				@Override
				public void onEnd(Animation animation,int code){
					if(jp.isShowing()) jp.dismiss();
				}
			}
		}
	}
	
	class CancelClickListener implements View.OnClickListener{

		private final JFLinearLayout la;
		private final JePopup jp;

		CancelClickListener(JFLinearLayout la,JePopup jp){
			this.la = la;
			this.jp = jp;
		}

		@Override
		public void onClick(View v){
			// The popup is dismissed only after this slide-out animation ends.
			Animation ani = gui.setMoveXAnimation(la,0,1000,500,0);
			GUI.setOnAnimationListener(ani,0,new CancelEndListener(jp));
		}

		class CancelEndListener implements GUI.OnAnimationListener{

			private final JePopup jp;

			CancelEndListener(JePopup jp){
				this.jp = jp;
			}

			@Override
			public void onEnd(Animation animation,int code){
				jp.dismiss();
			}
		}
	}
	
	class OpenLinkClickListener implements View.OnClickListener{

		private final JFLinearLayout la;
		private final JePopup jp;

		OpenLinkClickListener(JFLinearLayout la,JePopup jp){
			this.la = la;
			this.jp = jp;
		}

		@Override
		public void onClick(View v){
			Animation ani = gui.setMoveYAnimation(la,0,-1000,500,0);
			GUI.setOnAnimationListener(ani,0,new OpenLinkEndListener(jp));
		}

		class OpenLinkEndListener implements GUI.OnAnimationListener{

			private final JePopup jp;

			OpenLinkEndListener(JePopup jp){
				this.jp = jp;
			}

			@Override
			public void onEnd(Animation animation,int code){
				// Opens the same URL that was scraped, in whatever app handles ACTION_VIEW, and
				// then closes the popup.
				JsWeb.openWeb(gui.ctx,URL);
				jp.dismiss();
			}
		}
	}
	
}
