/*
 * Completes an account login. A parsed success stores the token in AccountManager and the entered
 * username as the phone, then has LoginModelImpl rewrite the PPU cookie before reporting success.
 * Failure codes split into the captcha case, which passes the server's vcodekey to the view, and
 * all other codes, which show the server message.
 */
package com.dortefen.moneybox.ui.login.model;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.network.ResultCallback;
import com.dortefen.moneybox.utils.Logger;

/**
 * Maps the login response to LoginCallback; every path ends with onRequestFinished.
 */
class LoginResponseCallback implements ResultCallback {

    final LoginModelImpl model;

    /**
     * Kept from the login call so that the entered account can be saved as the phone number on
     * success.
     */
    final String username;

    final LoginModel.LoginCallback callback;

    LoginResponseCallback(LoginModelImpl model, String username, LoginModel.LoginCallback callback) {
        this.model = model;
        this.username = username;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        // Gson returns null for an empty body, in which case only onRequestFinished fires.
        LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
        if (loginInfo != null) {

            // The token is stored before saveLoginInfo, so AccountManager and the cookie hold the
            // same PPU by the time onLoginSuccess runs.
            AccountManager.getInstance(model.context).setToken(loginInfo.getPPU());
            AccountManager.getInstance(model.context).setPhone(username);
            Logger.info("userlogin", "保存了！！！");
            model.saveLoginInfo(loginInfo);
            callback.onLoginSuccess();

        }
        callback.onRequestFinished();
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {
        Logger.info("netlog", "connectFail");
        callback.onNetworkError("网络异常请重试");
        callback.onRequestFinished();
    }

    @Override
    public void onFailure(String code, String msg, String trace, Object extra) {
        // A non-numeric code makes parseInt throw NumberFormatException, so neither branch runs
        // and onRequestFinished is not called.
        if (Integer.parseInt(code) == 785) {
            // 需要 图形验证码
            LoginInfo info = new Gson().fromJson(trace, LoginInfo.class);
            // For code 785 the vcodekey is read from trace, not msg. If trace parses to null, the
            // view gets no captcha request, only onRequestFinished.
            if (info != null) {
                callback.onCaptchaRequired(info.getVcodekey());
            }
        } else {
            Logger.info("devlog", "code：" + code + "," + "msg：" + msg);
            callback.onLoginFieldError(msg);
        }
        callback.onRequestFinished();

    }
}
