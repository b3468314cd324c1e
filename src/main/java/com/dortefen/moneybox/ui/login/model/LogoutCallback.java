/*
 * Receives the logout reply and ignores every outcome, so success, server failure and network
 * error all leave the local token and cookies unchanged.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.network.ResultCallback;

class LogoutCallback implements ResultCallback {

    final LogoutModelImpl model;

    LogoutCallback(LogoutModelImpl model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String result, Object extra) {

    }

    @Override
    public void onError(NetworkResponse error, Object extra) {

    }

    @Override
    public void onFailure(String code, String msg, String trace, Object extra) {

    }
}
