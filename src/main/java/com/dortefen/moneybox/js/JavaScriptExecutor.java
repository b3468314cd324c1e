/*
 * Runs JavaScript in a WebView by loading a javascript: URL, holding the view only weakly.
 */
package com.dortefen.moneybox.js;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 *用来执行远端js的类
 */
public class JavaScriptExecutor {
    /**
     * Weak, so the executor does not keep a discarded WebView alive; calls after it is collected
     * do nothing.
     */
    private WeakReference<WebView> webView;

    public JavaScriptExecutor(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }


    /**
     *执行js调用
     * @param action 要执行的js语句
     */
    public void executeScript(String action) {
        if (webView.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // An action of foo() becomes the URL javascript:foo();.
        webView.get().loadUrl("javascript:" + action + ";");
    }
}
