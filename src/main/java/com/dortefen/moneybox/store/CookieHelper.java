/*
 * Singleton that writes and clears the WebView cookies through the platform CookieManager.
 * syncCookies sets each given name and value on every listed domain and then flushes, and
 * clearCookies removes all cookies and flushes.
 */
package com.dortefen.moneybox.store;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView的Cookie管理：登录后把PPU写入各个页面域名，使网页共享登录状态
 */
public class CookieHelper {

    /**
     * The domains of the app's web pages.
     */
    private static final String[] DOMAINS = {".app.example", ".moneybox.example"};

    private static long syncTime;

    private static final CookieHelper instance = new CookieHelper();

    public static CookieHelper getInstance() {
        return instance;
    }

    public static void setSyncTime(long time) {
        syncTime = time;
    }

    public void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public void syncCookies(Context context, HashMap<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String domain : DOMAINS) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                // The URL uses the domain without its leading dot, while the cookie's domain
                // attribute keeps the dot so subdomains share it; two domains and three cookies
                // give six setCookie calls.
                cookieManager.setCookie("https://" + domain.substring(1),
                        entry.getKey() + "=" + entry.getValue() + "; domain=" + domain + "; path=/");
            }
        }
        cookieManager.flush();
    }
}
