/*
 * Adapts a bitmap load result to the captcha callback. A loaded image goes to onCaptchaLoaded and
 * then onRequestFinished. An error reports only onCaptchaFailed, with no onRequestFinished after
 * it.
 */
package com.dortefen.moneybox.ui.login.model;

import android.graphics.Bitmap;

import com.dortefen.moneybox.network.BitmapCallback;

class CaptchaLoadCallback implements BitmapCallback {

    final CaptchaModelImpl model;

    final CaptchaModel.CaptchaCallback callback;

    CaptchaLoadCallback(CaptchaModelImpl model, CaptchaModel.CaptchaCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        callback.onCaptchaLoaded(bitmap);
        // onRequestFinished follows every successful load.
        callback.onRequestFinished();
    }

    @Override
    public void onError() {
        callback.onCaptchaFailed();

    }
}
