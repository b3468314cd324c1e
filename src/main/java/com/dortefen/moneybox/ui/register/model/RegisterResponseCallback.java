/*
 * Adapts HttpManager's three result callbacks for a registration request into calls on
 * RegisterModel.Callback.
 */
package com.dortefen.moneybox.ui.register.model;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.network.ResultCallback;

/**
 * Maps the HTTP outcome to the model callback and always finishes with onRequestFinished so loading
 * gets hidden.
 */
class RegisterResponseCallback implements ResultCallback {
    final RegisterModelImpl registerModel;
    final RegisterModel.Callback callback;

    RegisterResponseCallback(RegisterModelImpl registerModel, RegisterModel.Callback callback) {
        this.registerModel = registerModel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s, Object tag) {
        callback.onRegisterSuccess();
        callback.onRequestFinished();
    }

    @Override
    public void onFailure(String code, String error, String picUrl, Object tag) {
        // code must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // and neither callback runs.
        int errCode = Integer.parseInt(code);
        // For code 785 the server's text is replaced by a fixed message telling the user they
        // tried too often and should retry later.
        if (errCode == 785) {
            error = "您操作次数过多，请稍后再试";
        }
        callback.onRegisterError(error);
        callback.onRequestFinished();
    }

    @Override
    public void onError(NetworkResponse volleyError, Object tag) {
        // The Volley response is not inspected; every network failure shows the same fixed text.
        callback.onNetworkError("网络异常请重试");
        callback.onRequestFinished();
    }
}
