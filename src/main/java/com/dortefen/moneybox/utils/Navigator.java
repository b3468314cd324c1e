/*
 * Starts screens: direct and delayed activity launches, the in-app web view, and routing for URLs
 * that arrive from push messages or wake-up links. openPushUrl sends the URL through
 * SplashActivity when PreferenceUtils reports the app has not been launched; otherwise it goes to
 * HomeActivity with extras naming the page to open. applyWeekupParams reads a link's query
 * parameters and writes matching extras into an intent supplied by the caller.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.SplashActivity;
import com.dortefen.moneybox.ui.WebViewActivity;

/**
 * 页面跳转帮助类
 * <p>
 */
public class Navigator {

    public static void startActivity(Activity fromActivity, Class<?> toActivityClass) {
        Intent intent = new Intent(fromActivity, toActivityClass);
        fromActivity.startActivity(intent);
    }

    /**
     * Returns at once; the new thread waits, then starts the target and finishes fromActivity.
     */
    public static void startActivityDelayed(Activity fromActivity, Class<?> toActivityClass, long delayedMillis) {
        DelayedStartThread thread = new DelayedStartThread(delayedMillis, fromActivity, toActivityClass);
        thread.start();
    }

    public static void startIntentDelayed(Activity fromActivity, Intent intent, long delayedMillis) {
        DelayedIntentThread thread = new DelayedIntentThread(delayedMillis, fromActivity, intent);
        thread.start();
    }

    /**
     * The URL travels in the openurl extra, and request code 0 lets the caller receive the web
     * view's result.
     */
    public static void openWebView(Activity activity, String url) {
        Intent urlIntent = new Intent(activity, WebViewActivity.class);

        urlIntent.putExtra("openurl", url);
        activity.startActivityForResult(urlIntent, 0);

    }

    /**
     * 从push打开页面的逻辑
     *
     * @param context
     * @param url
     */
    public static void openPushUrl(Context context, String url) {
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            try {
                if (!PreferenceUtils.isAppLaunched(context)) {
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    // NEW_TASK allows a start from a non-activity context, and CLEAR_TOP with
                    // SINGLE_TOP reuses an existing instance of the target instead of stacking a
                    // new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(url));
                    // launch_type push is the marker that applyWeekupParams checks before turning
                    // an unrecognised link into an openurl extra.
                    intent.putExtra("launch_type", "push");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(url));
                    intent.putExtra("launch_type", "push");
                    intent.putExtra("openfragment", "openurl");
                    intent.putExtra("openurl", url);
                    context.startActivity(intent);
                }
            } catch (Exception e) {//扔到主页里面处理吧
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            return;
        }

    }


    /**
     * 根据url参数 处理weekup分发
     *
     * @param context
     * @param data
     * @param intent
     */
    public static void applyWeekupParams(Context context, Uri data, Intent intent) {
        // Leaves the intent unchanged when the context or data is null.
        if (context == null || data == null) {
            return;
        }
        String type = data.getQueryParameter(context.getResources().getString(R.string.qiangui_weekup_key));
        String url = data.getQueryParameter(context.getResources().getString(R.string.qiangui_weekup_url));
        // A native type puts the url parameter into openfragment, and an html5 type leaves the
        // intent alone. Any other or missing type only matters for push launches, where the whole
        // link becomes the openurl extra.
        if (context.getResources().getString(R.string.qiangui_weekup_type_native).equals(type)) {
            intent.putExtra("openfragment", url);

        } else if (context.getResources().getString(R.string.qiangui_weekup_type_html5).equals(type)) {
            // html5类型不做处理
        } else {
            if ("push".equals(intent.getStringExtra("launch_type"))) {
                intent.putExtra("openfragment", "openurl");
                intent.putExtra("openurl", data.toString());
            }
        }
    }
}
