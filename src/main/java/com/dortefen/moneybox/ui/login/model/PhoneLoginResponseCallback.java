/*
 * Completes an SMS login. When Gson parses the body to a LoginInfo, its PPU is stored as the
 * token, and PhoneLoginModelImpl rewrites the cookies before onPhoneLoginSuccess. Unlike the
 * account login, no phone number is saved to AccountManager here. Every server failure code goes
 * to onPhoneLoginError with the server message unchanged.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.network.ResultCallback;

/**
 * Maps phone login results; every path ends with onRequestFinished.
 */
class PhoneLoginResponseCallback implements ResultCallback {

    final PhoneLoginModelImpl model;

    final PhoneLoginModel.PhoneLoginCallback callback;

    PhoneLoginResponseCallback(PhoneLoginModelImpl model, PhoneLoginModel.PhoneLoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        // An empty body parses to null, so the token stays as it was and only onRequestFinished
        // reaches the view.
        LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
        if (loginInfo != null) {
            AccountManager.getInstance(model.context).setToken(loginInfo.getPPU());
            model.saveLoginInfo(loginInfo);
            callback.onPhoneLoginSuccess();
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
        // Server failure messages go through onPhoneLoginError, which shows them as a warning.
        callback.onPhoneLoginError(msg);
        callback.onRequestFinished();
    }
}
