/*
 * Keeps an activity's content view sized to the window area left visible by the soft keyboard.
 * attach registers a KeyboardLayoutListener on the first child of the content frame. On each
 * layout pass, adjustContentHeight compares the visible frame height with the last one seen and
 * resizes only when it changed.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 
 * 键盘软件出现的时候，让某个View相对于键盘软件位置不动，避免被键盘遮住。
 * 如果Activity看去所示，屏幕高度=1200，键盘软件出现后，键盘软件高度为500，
 * 那么原来出现滚动条的区域会被重新布局到剩下的高度（700）中，并能使滚动条到达底部。
 * 
 * 使用方法，在Activity.onCreate()里面<code>KeyboardResizer.attach(Activity);<code>即可
 * 
 * **/
public class KeyboardResizer {

	private View contentView;

	private int lastVisibleHeight;

	private FrameLayout.LayoutParams contentParams;

	public static void attach(Activity activity) {
		new KeyboardResizer(activity);
	}

	private KeyboardResizer(Activity activity) {
		contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	final void adjustContentHeight() {
		int height = getVisibleHeight();
		if (height != lastVisibleHeight) {
			int fullHeight = contentView.getRootView().getHeight();// 屏幕总高度
			int heightDifference = fullHeight - height;
			// The keyboard counts as shown when more than a quarter of the root height is hidden,
			// e.g. 1200 total with 700 visible hides 500 > 300, so the height becomes 700; smaller
			// gaps restore the full height.
			if (heightDifference > (fullHeight / 4)) {
				// keyboard is showing
				contentParams.height = fullHeight - heightDifference;
			}
			else {
				contentParams.height = fullHeight;
			}
			contentView.requestLayout();
			lastVisibleHeight = height;

		}
	}

	private int getVisibleHeight() {
		Rect rect = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);
		return rect.bottom - rect.top;
	}

}
