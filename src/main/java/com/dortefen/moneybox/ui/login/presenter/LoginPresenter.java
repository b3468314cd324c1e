/*
 * Contract for the login screen's presenter, bound to a LoginView: input checking, the login
 * request and fetching a new picture captcha.
 */
package com.dortefen.moneybox.ui.login.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.login.view.LoginView;

public interface LoginPresenter extends PresenterView<LoginView> {
    /**
     * check input
     */
    void checkInput(String phone, String pwd);

    /**
     * 登录
     */
    void login(String phone,String password,String captcha);

    /**
     * 重新获取图片验证码
     */
    void sendVerifyCode();
}
