/*
 * Keeps a WebView's focused input visible above the soft keyboard and fixes the tab bar height on
 * one device model. adjustWebViewPadding should be called again on each layout change, passing
 * back the flag it last returned. Each call measures the keyboard, then adds or removes a padding
 * div in the page through JavaScript.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

public class LayoutUtils {

	/**
	 * 兼容MI 2C机型，使输入框不被键盘遮住.
	 * @param mainLayout 整个layout
	 */
	public static Boolean adjustWebViewPadding(Activity activity, LinearLayout mainLayout, Float tabWidgetTop, Boolean isKeyboardShown,WebView webView) {
		// On this model the keyboard is handled by KeyboardResizer and no padding is added to the
		// page; the returned flag then marks that the resizer is attached, so it is attached once.
		if ("MI 2C".equals(android.os.Build.MODEL)) {
			if (!isKeyboardShown) {
				KeyboardResizer.attach(activity);
			}
			isKeyboardShown = true;
		} else {
			// 动态判断键盘打开后，是否影响网页交互，如果影响则动态往网页中增加高度
			Rect r = new Rect();
			//获取屏幕的可视区域
			mainLayout.getWindowVisibleDisplayFrame(r);
			//获取屏幕的高度
			int screenHeight = mainLayout.getRootView().getHeight();
			//键盘的高度
			int heightDifference = screenHeight - r.bottom;
			// A gap of more than 200 px between the root view's height and the bottom of the
			// visible frame counts as the keyboard being open.
			boolean isKeyboardShownTmp = heightDifference > 200;
			//输入框距离屏幕的地方
			float bottom = (float)mainLayout.getHeight() - tabWidgetTop - 200;
			// Example: a root height of 1920 and a visible bottom of 1100 give a gap of 820. A
			// layout height of 1800 and a tabWidgetTop of 1000 give bottom = 600. Since 600 < 820,
			// padding is added.
			if (isKeyboardShownTmp && (bottom < heightDifference)) { // 当键盘显示时，输入框会被遮住，才需要增加网页高度
				isKeyboardShown = true;
				// The integer division runs before the float conversion, so the 820 px gap gives
				// 820*230/838 = 225, making a 225 px div.
				float paddingHeight = heightDifference * 230 /838;
				// Any earlier padding div is removed first, so repeated calls leave at most one in
				// the page.
				webView.loadUrl("javascript:(function (){var body = document.body;var div = document.getElementById('android_id_padding');if(div != null){body.removeChild(div);}})()");
				String jsStr = "(function (){var body = document.body;var div = document.createElement('div');div.style.height = '"+ paddingHeight + "px';div.style.width = '100%';div.id = 'android_id_padding';body.appendChild(div);})()";
				webView.loadUrl("javascript:" + jsStr);
				// Scrolls by the overlap, which is 820 - 600 = 220 px in the example above.
				webView.scrollBy(0, (int)(heightDifference - bottom));
			} else if (webView.getUrl() != null && isKeyboardShown) {
				// Runs only if padding was added earlier and a page is loaded; returning false
				// lets the next keyboard opening add padding again.
				webView.loadUrl("javascript:(function (){var body = document.body;var div = document.getElementById('android_id_padding');if(div != null){body.removeChild(div);}})()");
				isKeyboardShown = false;
			}

		}
		return isKeyboardShown;
	}
	public static void adjustTabWidgetHeight(TabWidget tabWidget) {
		if ("MI 2C".equals(android.os.Build.MODEL)) {
			//MI 2C机型上固定导航条高度
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabWidget.getLayoutParams();
			// The cast requires the TabWidget's parent to be a RelativeLayout.
			params.height = 170;
			tabWidget.setLayoutParams(params);
		}
	}
}
