/*
 * Returns the screen's display metrics from the given context's resources, falling back to the
 * system resources when the context is null.
 */
package com.dortefen.moneybox.utils.abutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.List;

public class DisplayUtils {

	public static List<String[]> entries = null;

	/**
	 * 获取屏幕相关属性
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		Resources resources;
		if (context == null) {
			resources = Resources.getSystem();
		} else {
			resources = context.getResources();
		}
		return resources.getDisplayMetrics();
	}

}
