/*
 * Reads the default display's width or height in pixels for an activity, filling a fresh
 * DisplayMetrics on each call.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕的计算方法类
 * 
 */
public final class ScreenUtils {

	private static final String TAG = ScreenUtils.class
			.getSimpleName();

	/**
	 * Width and height follow the current orientation, so the two values swap when the device
	 * rotates.
	 */
	public static int getScreenWidth(Activity context) {
		DisplayMetrics displayMetrics = createDisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight(Activity context) {
		DisplayMetrics displayMetrics = createDisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	public static DisplayMetrics createDisplayMetrics() {
		return new DisplayMetrics();
	}

}
