package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.ui.register.model.VerCodeInfo;

class VerCodeResponseCallback implements ResultCallback {

    final VerCodeModelImpl model;

    final VerCodeModel.VerCodeCallback callback;

    VerCodeResponseCallback(VerCodeModelImpl model, VerCodeModel.VerCodeCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        // A null parse skips the token, but onRequestFinished still fires.
        VerCodeInfo loginInfo = new Gson().fromJson(result, VerCodeInfo.class);
        if (loginInfo != null) {
            callback.onTokenReceived(loginInfo.getTokencode());
        }
        callback.onRequestFinished();
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {
        callback.onNetworkError("网络异常请重试");
        callback.onRequestFinished();
    }

    @Override
    public void onFailure(String code, String msg, String trace, Object extra) {
        // On 785 onRequestFinished is not called, so the view stays in its pending state until the
        // captcha is submitted; a null parsed trace produces no callback at all.
        if (Integer.parseInt(code) == 785) {
            // 需要 图形验证码
            VerCodeInfo info = new Gson().fromJson(trace, VerCodeInfo.class);
            if (info != null) {
                callback.onCaptchaRequired(info.getVcodekey());
            }
        } else {
            callback.onVerCodeError(msg);
            callback.onRequestFinished();
        }
    }
}
