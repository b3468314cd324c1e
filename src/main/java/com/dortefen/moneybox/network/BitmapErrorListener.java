package com.dortefen.moneybox.network;

import com.a.a.t;
import com.a.a.y;

/**
 * 头像，图片请求结果处理。
 */
class BitmapErrorListener implements t.a {
    final HttpManager manager;
    final BitmapCallback callback;

    BitmapErrorListener(HttpManager manager, BitmapCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(y error) {
        callback.onError();
    }
}
