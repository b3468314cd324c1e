/*
 * Stand-in for the Umeng social share SDK's share panel. No panel is shown: open() logs the share and
 * keeps this action in lastOpened, so that a test or a run can play the user's choice through the
 * listener it was given.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.c.a;
import com.umeng.socialize.media.g;

public class ShareAction {
    public static ShareAction lastOpened;

    public a[] displayList;
    public String title;
    public String text;
    public g media;
    public String targetUrl;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(a... list) {
        displayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(g media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Log.i("ShareAction", "open " + title + " " + targetUrl + " " + java.util.Arrays.toString(displayList));
        lastOpened = this;
    }
}
