/*
 * Handles the token-validation reply. If the body is JSON with a non-empty ppu, the token is
 * stored and a login-state sync starts with a callback whose methods do nothing. A failure reply
 * clears both the stored token and the cookies. A network error changes nothing.
 */
package com.dortefen.moneybox.ui.login.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CheckLoginCallback implements ResultCallback {

    final CheckLoginModelImpl model;

    CheckLoginCallback(CheckLoginModelImpl model) {
        this.model = model;
    }

    @Override
    public void onSuccess(String result, Object extra) {
        //判断是否存在PPU
        if (!TextUtils.isEmpty(result)) {
            // Malformed JSON is caught and printed, and the stored token stays as it was. A body
            // without ppu, or with an empty one, likewise changes nothing.
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("ppu")) {
                    String ppu = jsonObject.getString("ppu");
                    if (!TextUtils.isEmpty(ppu)) {

                        Log.e("checkloginonSuccessc", "存了");
                        AccountManager.getInstance(model.context).setToken(ppu);
                        // A fresh LoginModelImpl on the checking model's context runs the sync.
                        // Its outcome goes to LoginCallbackAdapter, whose methods are empty, so no
                        // screen hears of it.
                        LoginModel loginModel = new LoginModelImpl(model.context);
                        loginModel.syncLoginState(new LoginCallbackAdapter(this));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(NetworkResponse error, Object extra) {

    }

    @Override
    public void onFailure(String code, String msg, String trace, Object extra) {
        Log.e("checkloginfail", code + "----" + msg + "---" + trace);
        AccountManager.getInstance(model.context).clearToken();
        CookieHelper.getInstance().clearCookies(model.context);

    }
}
