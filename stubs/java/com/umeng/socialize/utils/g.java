/*
 * Stand-in for the Umeng social share SDK's log helper.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class g {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }
}
