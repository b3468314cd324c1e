package com.dortefen.moneybox.ui.login.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.login.view.AccountLoginView;

/**
 * Presenter for resetting a password by SMS code.
 */
public interface ResetPwdPresenter extends PresenterView<AccountLoginView> {
    /**
     * check input
     */
    void checkInput(String phone, String pwd);

    /**
     * 加密第一个参数后与短信验证码一起提交
     */
    void resetPassword(String password,String smsCode);

    /**
     * 请求获取sms验证码
     */
    void requestSmsCode(String phone,String captcha);

    /**
     * 重新获取图片验证码
     */
    void sendVerifyCode();
}
