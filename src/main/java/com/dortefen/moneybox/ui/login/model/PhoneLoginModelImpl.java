/*
 * Runs SMS-code login and the login-state sync as POST requests. On a parsed reply,
 * PhoneLoginResponseCallback stores the token and calls saveLoginInfo, which replaces the cookies
 * with a single PPU cookie and records the sync time. reload cancels only the phoneLogin tag, so a
 * sync in flight under syncLoginState keeps running.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.network.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginModelImpl implements PhoneLoginModel {

    Context context;

    public PhoneLoginModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void phoneLogin(String phone, String value, String token, PhoneLoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("mobilecode", value);
        // Concatenating with an empty string turns a null token into the text "null" rather than a
        // missing value; for example, token null is sent as tokencode=null.
        params.put("tokencode",token+"");
        params.put("rsakeyversion", "1");
        params.put("source", "YOUR_APP_SOURCE");
        HttpManager.getInstance(context).sendPost("https://auth.example/mobile/login", params, "phoneLogin", new PhoneLoginResponseCallback(this, callback));
    }


    @Override
    public void syncLoginState(final PhoneLoginCallback callback) {
        //同步登录状态.
        Map<String, String> params = new HashMap<>();
        // The body is an empty map, and PhoneSyncCallback reports the outcome without reading the
        // reply.
        HttpManager.getInstance(context).sendPost("https://api.example/api/login/checkLogin", params, "syncLoginState", new PhoneSyncCallback(this, callback));
    }

    void saveLoginInfo(LoginInfo info) {

        //所有的信息保存成功之后，同步cookie，
        CookieHelper.getInstance().clearCookies(context);

        // Does the same cookie replacement as LoginModelImpl.saveLoginInfo: clear all cookies,
        // write PPU alone, then stamp the time. Change both together if the cookie name changes.
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("PPU", info.getPPU());
        CookieHelper.getInstance().syncCookies(context, cookies);
        CookieHelper.setSyncTime(System.currentTimeMillis());

    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("phoneLogin");
    }
}
