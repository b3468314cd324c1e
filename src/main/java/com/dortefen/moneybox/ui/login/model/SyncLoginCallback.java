/*
 * Reports the account-login sync. Any success body counts as synced, and failures show a fixed
 * account-error text with the support number, ignoring the server's code and message. None of the
 * three paths calls onRequestFinished.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.network.ResultCallback;

class SyncLoginCallback implements ResultCallback {
    final LoginModelImpl model;

    final LoginModel.LoginCallback callback;

    SyncLoginCallback(LoginModelImpl model, LoginModel.LoginCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        callback.onSyncSuccess();
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {
        callback.onNetworkError("网络异常请重试");
    }

    @Override
    public void onFailure(String code, String message, String trace, Object extra) {
        callback.onAccountError("账号异常，请拨打400-000-0000");
    }
}
