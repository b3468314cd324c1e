/*
 * Posts a validation request that carries only the fixed source parameter, under the
 * checkLoginState tag that reload cancels. CheckLoginCallback then stores or clears the token
 * depending on the reply.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.network.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class CheckLoginModelImpl implements CheckLoginModel {

    /**
     * Package-visible so that CheckLoginCallback can pass it to AccountManager, CookieHelper and
     * LoginModelImpl.
     */
    Context context;

    public CheckLoginModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void checkLogin() {

        Map<String, String> params = new HashMap<>();
        String url = "https://auth.example/ppu/validate";
        params.put("source", "YOUR_APP_SOURCE");
        HttpManager.getInstance(context).sendPost(url, params, "checkLoginState", new CheckLoginCallback(this));
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("checkLoginState");
    }
}
