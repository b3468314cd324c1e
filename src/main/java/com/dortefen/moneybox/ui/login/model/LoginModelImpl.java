/*
 * Runs the account-password login and the login-state sync as POST requests through HttpManager,
 * each under its own tag so reload can cancel both. login turns its arguments into a form map via
 * LoginParams. After a reply parses, LoginResponseCallback calls back into saveLoginInfo, which
 * replaces the cookies with a single PPU cookie and records the sync time.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl implements LoginModel {

    /**
     * Public and read by the response callbacks when they reach AccountManager. reload sets it to
     * null.
     */
    public Context context;

    public LoginModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("login");
        HttpManager.getInstance(context).cancelRequest("syncLoginState");
        // After this, any further login or syncLoginState call on this instance passes null to
        // HttpManager.getInstance.
        context = null;
    }

    @Override
    public void login(String username, String password, String validcode, String vcodekey, LoginCallback callback) {
        //用户登录.
        Map<String, String> params = buildLoginParams(username, password, validcode, vcodekey);
        // Only the parameter names are logged, not their values.
        Logger.info("userlogin", params.keySet().toString());
        HttpManager.getInstance(context).sendPost("https://auth.example/login/dologin", params, "login", new LoginResponseCallback(this, username, callback));
    }


    @Override
    public void syncLoginState(final LoginCallback callback) {
        //同步登录状态.
        Map<String, String> params = new HashMap<>();
        HttpManager.getInstance(context).sendPost("https://api.example/api/login/checkLogin", params, "syncLoginState", new SyncLoginCallback(this, callback));
    }

    public Map<String, String> buildLoginParams(String username, String password, String validcode, String vcodekey) {
        LoginParams params = new LoginParams();
        params.setUsername(username);
        params.setPassword(password);
        params.setVcodekey(vcodekey);
        params.setSource("YOUR_APP_SOURCE");
        params.setValidcode(validcode);
        // objectToMap turns the populated LoginParams into the POST form. isremember and
        // validcodetype are never set here, so they stay null.
        return (HttpManager.getInstance(context).objectToMap(params));
    }

    void saveLoginInfo(LoginInfo info) {

        //所有的信息保存成功之后，同步cookie，
        CookieHelper.getInstance().clearCookies(context);

        // Because all cookies were cleared first, PPU is the only cookie this step writes. A null
        // PPU is still put into the map.
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("PPU", info.getPPU());
        CookieHelper.getInstance().syncCookies(context, cookies);
        CookieHelper.setSyncTime(System.currentTimeMillis());

    }
}
