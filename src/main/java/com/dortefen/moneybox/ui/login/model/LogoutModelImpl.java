/*
 * Sends a GET to the logout endpoint under the logout tag, which reload cancels. The reply goes to
 * LogoutCallback, which takes no action on it.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.network.HttpManager;

public class LogoutModelImpl implements LogoutModel {

    private Context context;

    public LogoutModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void checkLogout() {
        HttpManager.getInstance(context).sendGet("https://auth.example/logout", "logout", new LogoutCallback(this));
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("logout");
    }
}
