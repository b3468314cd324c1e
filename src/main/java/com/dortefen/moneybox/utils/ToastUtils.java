/*
 * Shows toasts from any thread, showing directly on the main thread and otherwise posting a
 * ToastRunnable to the activity's UI thread.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * toast工具类
 */
public class ToastUtils {

	public static void showLongToast(Context context, String content) {
		showToast(context,content,Toast.LENGTH_LONG);
	}

	public static void showToast(Context context, String content, int showTime) {
		// The main thread is recognised by its name, "main".
		if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
			Toast.makeText(context, content, showTime).show();
		} else {
			// Off the main thread, the context must be an Activity, or this cast fails.
			Activity act = (Activity) context;
			act.runOnUiThread(new ToastRunnable(context, content, showTime));
		}
	}
}
