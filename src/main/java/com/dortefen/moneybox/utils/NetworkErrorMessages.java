/*
 * Maps network and HTTP error codes to fixed messages: -1, -5 and -3 share the connection message,
 * 500 and 404 share the server-problem message, and 0 and every other code get the generic one.
 */
package com.dortefen.moneybox.utils;

/**
 * 网络请求错误信息Helper类
 */
public class NetworkErrorMessages {

    public static String getMessage(int serverErrorCode) {
        switch (serverErrorCode) {
            case -1:
            case -5:
                return "无法连接网络，请检查网络设置";

            case -3:
                return "无法连接网络，请检查网络设置";

            case 500:
                return "出了点小问题，钱掌柜正在努力解决";//服务器内部错误

            case 404:
                return "出了点小问题，钱掌柜正在努力解决";//服务器地址无效

            case 0:
            default:
                return "发生错误啦，钱掌柜正在努力解决";

        }
    }
}
