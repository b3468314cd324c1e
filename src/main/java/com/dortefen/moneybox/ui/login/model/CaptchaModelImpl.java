/*
 * Requests the captcha image for a vcodekey through HttpManager under a fixed request tag, so that
 * reload can cancel it. The result arrives through CaptchaLoadCallback.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.network.HttpManager;

/**
 * 获取验证码逻辑
 */

public class CaptchaModelImpl implements CaptchaModel {

    private Context context;

    public CaptchaModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getCaptcha(String vcodekey, CaptchaCallback callback) {

        String url = "https://auth.example/validcode/get?source=YOUR_APP_SOURCE&vcodekey=" + vcodekey + "&validcodetype=190";

        HttpManager.getInstance(context).loadBitmap(url, "picVerCode", new CaptchaLoadCallback(this, callback));
    }

    @Override
    public void reload() {
        // Cancels by the same tag that getCaptcha uses, so the two strings must stay identical or
        // the load will no longer be cancelled.
        HttpManager.getInstance(context).cancelRequest("picVerCode");
    }
}
