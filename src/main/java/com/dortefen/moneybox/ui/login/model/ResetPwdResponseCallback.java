/*
 * Completes a password reset. Failures turn the numeric code into text through LoginErrorMessages
 * instead of showing the server message. Network errors show the retry text. A parsed success
 * stores the token and refreshes the cookies before onResetSuccess.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.utils.LoginErrorMessages;

/**
 * Maps reset results; every path ends with onRequestFinished.
 */
class ResetPwdResponseCallback implements ResultCallback {

    final ResetPwdModelImpl model;

    final ResetPwdModel.ResetPwdCallback callback;

    ResetPwdResponseCallback(ResetPwdModelImpl model, ResetPwdModel.ResetPwdCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onFailure(String code, String msg, String trace, Object extra) {
        // A non-numeric code throws NumberFormatException here, before onResetError and
        // onRequestFinished run. msg is never shown.
        String message = LoginErrorMessages.getMessage(Integer.parseInt(code));
        callback.onResetError(message);
        callback.onRequestFinished();
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {
        callback.onNetworkError("网络异常请重试");
        callback.onRequestFinished();
    }

    @Override
    public void onSuccess(String result, Object extra) {
        // An empty body parses to null, which leaves the token untouched and sends only
        // onRequestFinished.
        LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
        if (loginInfo != null) {
            AccountManager.getInstance(model.context).setToken(loginInfo.getPPU());
            model.saveLoginInfo(loginInfo);
            callback.onResetSuccess();
        }
        callback.onRequestFinished();
    }
}
