package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

/**
 * 登录相关的数据接口
 */
public interface LoginModel extends Reloadable {

    /**
     * 同步登录状态
     */
    void syncLoginState(LoginCallback callback);

    /**
     * 账号密码登录操作
     */
    void login(String username, String password, String validcode, String vcodekey, LoginCallback callback);

    /**
     * onRequestFinished is called by the response callbacks at the end of each request, success or
     * failure.
     */
    interface LoginCallback {

        /**
         * 登录状态同步完成的回调操作
         */
        void onSyncSuccess();

        /**
         * 账号密码登录成功
         */
        void onLoginSuccess();

        /**
         * 展示错误的提醒
         */
        void onLoginFieldError(String message);

        /**
         * 展示错误的账号提醒
         */
        void onAccountError(String message);

        /**
         * 处理网络错误
         */
        void onNetworkError(String message);

        /**
         * 当前需要图形验证码来进行登录操作
         */
        void onCaptchaRequired(String vcodekey);

        /**
         * 登录请求结束
         */
        void onRequestFinished();

    }

}
