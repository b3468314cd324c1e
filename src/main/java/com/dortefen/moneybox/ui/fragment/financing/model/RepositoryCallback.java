/*
 * Adapts the network layer's ResultCallback to FinancialLoader.LoadCallback. Server failures,
 * connection errors and unparseable bodies all become onError messages, and a parsed FinancialBean
 * becomes onSuccess.
 */
package com.dortefen.moneybox.ui.fragment.financing.model;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortefen.moneybox.beans.FinancialBean;
import com.dortefen.moneybox.network.ResultCallback;

class RepositoryCallback implements ResultCallback {

    final FinancialRepository repository;
    final FinancialLoader.LoadCallback callback;

    RepositoryCallback(FinancialRepository repository, FinancialLoader.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onFailure(String code, String errorMsg, String response, Object exception) {
        // A server failure without its own message falls back to the same generic message used for
        // an unparseable body.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "网络异常，请您稍后再试";
        }
        callback.onError(errorMsg);
    }

    @Override
    public void onError(NetworkResponse error, Object exception) {
        // Transport errors ignore the response and always report the fixed connection message.
        callback.onError("无法连接网络，请检查网络设置");
    }

    @Override
    public void onSuccess(String response, Object transationId) {
        // An empty or unreadable body is reported as an error, not forwarded.
        FinancialBean data = null;
        try {
            data = new Gson().fromJson(response, FinancialBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (data == null) {
            callback.onError("网络异常，请您稍后再试");
        } else {
            callback.onSuccess(data);
        }
    }
}
