/*
 * Thin static wrappers that send a message to the Android log at debug, info or error level under
 * the given tag.
 */
package com.dortefen.moneybox.utils;

import android.util.Log;

public class Logger {

    public static void debug(String TAG, String message) {
            Log.d(TAG, message);
    }

    public static void info(String TAG, String message) {
            Log.i(TAG, message);
    }

    public static void error(String TAG, String message) {
            Log.e(TAG, message);
    }
}
