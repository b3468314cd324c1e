/*
 * Success listener used by sendPost: it logs the raw body, parses the envelope with an int code
 * for login-related tags, and reports onSuccess or onFailure to the ResultCallback according to
 * BaseInfo.isSuccess for the tag.
 */
package com.dortefen.moneybox.network;

import com.android.volley.Response;
import com.dortefen.moneybox.beans.BaseInfo;
import com.dortefen.moneybox.utils.Logger;

class PostResponseListener implements Response.Listener<String> {
    final HttpManager manager;
    final String tag;
    final ResultCallback callback;

    PostResponseListener(HttpManager manager, String tag, ResultCallback callback) {
        this.manager = manager;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        Logger.info("httpPostReponse", response);
        boolean isIntCode = LoginActionChecker.isLoginAction(tag);
        BaseInfo info = manager.parseResponse(response, isIntCode);
        String result = info.getData();
        if (info.isSuccess(tag)) {
            Logger.info("httpPostReponse", "-------success-----" + info.toString());
            callback.onSuccess(result, tag);
        } else {
            // The failure log puts the whole raw body next to the parsed info, and onFailure still
            // receives the data field alongside the code and the message.
            Logger.info("httpPostReponse", "-------fail-----" + response + "-----------response-----------" + info.toString
                    ());
            String code = info.getCode();
            String errorMsg = info.getMsg();
            callback.onFailure(code, errorMsg, result, tag);
        }
    }
}
