package com.dortefen.moneybox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

/**
 * Plays the page's part for a WebView, which loads nothing under Robolectric: it hands page events
 * to the app's own clients as the WebView would.
 */
public class WebHost {

    public static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * The page at pageUrl sends a message through the prompt bridge.
     */
    public static void prompt(WebView web, String pageUrl, String message) {
        // The default text is empty and the result receiver ignores confirm or cancel, so the
        // app's answer reaches no page.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, pageUrl, message, "", new JsPromptResult(result -> { }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page the WebView was asked to load finished loading.
     */
    public static void finish(WebView web) {
        // The finished URL is the last one the app loaded, not any link followed since.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(web));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user follows a link on the page; true when the app takes it over.
     */
    public static boolean follow(WebView web, String url) {
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }
}
