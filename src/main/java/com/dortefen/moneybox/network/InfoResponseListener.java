/*
 * Success listener used by sendGet: it logs the raw body, parses the JSON envelope and calls
 * onSuccess or onFailure on the ResultCallback, depending on BaseInfo.isSuccess for the request
 * tag.
 */
package com.dortefen.moneybox.network;

import com.android.volley.Response;
import com.dortefen.moneybox.beans.BaseInfo;
import com.dortefen.moneybox.utils.Logger;

class InfoResponseListener implements Response.Listener<String> {
    final HttpManager manager;
    final String tag;
    final ResultCallback callback;

    InfoResponseListener(HttpManager manager, String tag, ResultCallback callback) {
        this.manager = manager;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Logger.info("onResponse----------", response);
        // Login-related tags have the code read as an int and all other tags as a string; see
        // parseResponse.
        boolean isIntCode = LoginActionChecker.isLoginAction(tag);
        BaseInfo info = manager.parseResponse(response, isIntCode);

        String result = info.getData();
        if (info.isSuccess(tag)) {
            callback.onSuccess(result, tag);
        } else {
            String code = info.getCode();
            String errorMsg = info.getMsg();
            callback.onFailure(code, errorMsg, result, tag);
        }
    }
}
