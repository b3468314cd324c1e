/*
 * Reports the phone-login sync without reading the reply body or the failure code and message.
 * None of the three paths calls onRequestFinished.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.network.ResultCallback;

/**
 * Any successful body counts as synced; failures show the support number via onPhoneAccountError.
 */
class PhoneSyncCallback implements ResultCallback {
    final PhoneLoginModelImpl model;

    final PhoneLoginModel.PhoneLoginCallback callback;

    PhoneSyncCallback(PhoneLoginModelImpl model, PhoneLoginModel.PhoneLoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        callback.onPhoneSyncSuccess();
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {
        // Uses the same retry text as the login and reset callbacks.
        callback.onNetworkError("网络异常请重试");
    }

    @Override
    public void onFailure(String code, String message, String trace, Object extra) {
        callback.onPhoneAccountError("账号异常，请拨打400-000-0000");
    }
}
