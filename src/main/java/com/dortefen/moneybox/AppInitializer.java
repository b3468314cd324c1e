package com.dortefen.moneybox;

import android.content.Context;

import com.dortefen.moneybox.utils.ChannelUtils;

/**
 * Process-wide values set once at start by App: the channel sent in every request's headers and
 * the app's data folder, under which NativeLibLoader keeps its lib folder.
 */
public class AppInitializer {

    /**
     * Null until init runs. Requests and NativeLibLoader read these fields, so init must come
     * first.
     */
    public static String channelId;

    public static String baseDir;

    /**
     * Runs from App.onCreate, before any activity starts.
     */
    public static void init(Context context) {
        channelId = ChannelUtils.getChannel(context, "default");
        baseDir = context.getApplicationInfo().dataDir;
    }
}
