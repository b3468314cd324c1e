/*
 * Maps HttpManager's three ResultCallback outcomes onto an UpdateListener. A server-side failure
 * passes its message to onError. A network error becomes onNetworkError with a fixed user-facing
 * text. A success body is parsed with Gson into an UpgradeBean and handed to onUpgradeInfo.
 */
package com.dortefen.moneybox.ui.about.model;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortefen.moneybox.beans.UpgradeBean;
import com.dortefen.moneybox.network.ResultCallback;

class UpdateRequestCallback implements ResultCallback {
    final UpdateModelImpl model;
    final UpdateModel.UpdateListener listener;

    UpdateRequestCallback(UpdateModelImpl model, UpdateModel.UpdateListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onFailure(String status, String msg, String code, Object tag) {
        // Only msg is forwarded; status, code and tag are dropped.
        listener.onError(msg);
    }

    @Override
    public void onError(NetworkResponse error, Object tag) {
        listener.onNetworkError("网络异常请重试");
    }

    @Override
    public void onSuccess(String body, Object tag) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, and an unreadable body is taken as none, so
        // onUpgradeInfo can receive null.
        UpgradeBean bean = null;
        try {
            bean = gson.fromJson(body, UpgradeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        listener.onUpgradeInfo(bean);
    }
}
