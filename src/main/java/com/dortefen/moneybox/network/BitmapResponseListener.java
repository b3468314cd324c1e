/*
 * Volley success listener for image requests that hands the decoded bitmap straight to the
 * BitmapCallback; HttpManager.loadBitmap pairs it with a BitmapErrorListener for the same
 * callback.
 */
package com.dortefen.moneybox.network;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * 头像，图片请求结果回调类。
 */
class BitmapResponseListener implements Response.Listener<Bitmap> {
    final HttpManager manager;
    final BitmapCallback callback;

    BitmapResponseListener(HttpManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        callback.onSuccess(bitmap);
    }
}
