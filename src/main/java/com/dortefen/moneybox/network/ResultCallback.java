package com.dortefen.moneybox.network;

/**
 * 接口结果回调
 * onSuccess 请求成功
 * onFailure 请求成功，但返回错误码
 * onError 请求失败
 */
public interface ResultCallback {
    void onSuccess(String result, Object tag);

    void onError(com.android.volley.NetworkResponse error, Object tag);

    void onFailure(String code, String errorMsg, String result, Object tag);

}
