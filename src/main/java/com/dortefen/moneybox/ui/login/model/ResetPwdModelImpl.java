/*
 * Posts a password reset built from ResetPwdParams under the resetPwd tag, which reload cancels.
 * ResetPwdResponseCallback handles a successful reply by storing the returned PPU and calling
 * saveLoginInfo, so a reset leaves the user with a fresh PPU cookie as well as a new password.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;
import android.util.Log;

import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.network.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdModelImpl implements ResetPwdModel {

    Context context;

    public ResetPwdModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void resetPassword(String phone, String password, String value, String token, ResetPwdCallback callback) {
        Map<String, String> params = buildResetPwdParams(phone, password, value, token);
        // Only the parameter names are logged, not their values.
        Log.e("--------------", params.keySet().toString());
        HttpManager.getInstance(context).sendPost("https://auth.example/mobile/resetpassword", params, "resetPwd", new ResetPwdResponseCallback(this, callback));
    }

    public Map<String, String> buildResetPwdParams(String phone, String password, String value, String token) {
        ResetPwdParams params = new ResetPwdParams();
        params.setSource("YOUR_APP_SOURCE");
        params.setMobile(phone);
        params.setPassword(password);
        params.setMobilecode(value);
        params.setTokencode(token);
        params.setRsakeyversion("1");
        // objectToMap turns the populated ResetPwdParams into the POST form, so the field names of
        // that bean decide the parameter names.
        return (HttpManager.getInstance(context).objectToMap(params));
    }

    /**
     * Marked final, unlike the same-named methods in LoginModelImpl and PhoneLoginModelImpl. The
     * cookie steps are identical: clear all cookies, write PPU alone, record the time.
     */
    final void saveLoginInfo(LoginInfo info) {

        //所有的信息保存成功之后，同步cookie，
        CookieHelper.getInstance().clearCookies(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("PPU", info.getPPU());
        CookieHelper.getInstance().syncCookies(context, params);
        CookieHelper.setSyncTime(System.currentTimeMillis());

    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("resetPwd");
    }
}
