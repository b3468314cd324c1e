package com.dortefen.moneybox.beans;

import com.dortefen.moneybox.network.LoginActionChecker;

/**
 * 接口返回的通用结构 {"code":..,"msg":"..","data":..}
 */
public class BaseInfo {

    /**
     * Success code of the passport (login action) answers, read as an int.
     */
    public static final String PASSPORT_SUCCESS = "0";

    /**
     * Success code of the app's own API answers.
     */
    public static final String API_SUCCESS = "200";

    private String code;

    private String msg;

    /**
     * Kept as a raw string; this class never parses it.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * An unfilled info (no code) is never a success.
     */
    public boolean isSuccess(String tag) {
        if (code == null) {
            return false;
        }
        // Login actions are judged by the passport code and all others by the API code. A null tag
        // always takes the API code.
        if (tag != null && LoginActionChecker.isLoginAction(tag)) {
            return PASSPORT_SUCCESS.equals(code);
        }
        return API_SUCCESS.equals(code);
    }

    @Override
    public String toString() {
        return "BaseInfo{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
