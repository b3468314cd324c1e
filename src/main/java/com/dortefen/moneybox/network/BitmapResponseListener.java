package com.dortefen.moneybox.network;

import android.graphics.Bitmap;

import com.a.a.t;

/**
 * 头像，图片请求结果回调类。
 */
class BitmapResponseListener implements t.b<Bitmap> {
    final HttpManager manager;
    final BitmapCallback callback;

    BitmapResponseListener(HttpManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(Bitmap bitmap) {
        callback.onSuccess(bitmap);
    }
}
