/*
 * Volley error listener for image requests that drops the error details and only tells the
 * BitmapCallback that loading failed; the manager reference is stored but not read here.
 */
package com.dortefen.moneybox.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 头像，图片请求结果处理。
 */
class BitmapErrorListener implements Response.ErrorListener {
    final HttpManager manager;
    final BitmapCallback callback;

    BitmapErrorListener(HttpManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError();
    }
}
