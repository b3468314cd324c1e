/*
 * Sends the registration form as a POST through the shared HttpManager. register fills a
 * RegisterParam with the caller's values plus fixed source and key-version fields, and converts it
 * to a parameter map. It hands the response to a RegisterResponseCallback that wraps the caller's
 * callback. Each request is tagged "register", the tag reload uses to cancel it.
 */
package com.dortefen.moneybox.ui.register.model;

import android.content.Context;

import com.dortefen.moneybox.network.HttpManager;

import java.util.Map;

public class RegisterModelImpl implements RegisterModel {
    private Context context;

    public RegisterModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void register(String mobile, String code, String key, String tokenCode, Callback callback) {
        Map<String, String> params = buildRegisterParams(mobile, code, key, tokenCode);
        HttpManager.getInstance(context).sendPost("https://passport.example/mobile/doreg", params, "register",
                new RegisterResponseCallback(this, callback));
    }

    private Map<String, String> buildRegisterParams(String mobile, String code, String key, String tokenCode) {
        RegisterParam bean = new RegisterParam();
        bean.setMobile(mobile);
        bean.setSource("YOUR_SOURCE_ID");
        bean.setMobilecode(code);
        bean.setPassword(key);
        bean.setRsakeyversion("1");
        bean.setTokencode(tokenCode);

        return HttpManager.getInstance(context).objectToMap(bean);
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("register");
    }
}
