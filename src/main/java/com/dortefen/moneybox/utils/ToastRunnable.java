/*
 * Holds a toast's context, text and duration so that whichever thread runs it, such as the UI
 * thread via runOnUiThread, can build and show the toast.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一在ui线程进行Toast显示
 */
final class ToastRunnable implements Runnable {
	final Context context;
	final String message;
	final int duration;

	ToastRunnable(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, duration).show();
	}
}
