/*
 * Actions the reset password screen asks of its presenter: fetching a captcha image, requesting an
 * SMS code, checking the three fields to gate submit, and resetting the password.
 */
package com.dortefen.moneybox.ui.login.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.login.view.ResetPwdView;

public interface ResetPwdPresenter extends PresenterView<ResetPwdView>{
    /**
     * 发送验证码
     * @param captcha 验证码
     */
    void requestSmsCode(String phone,String captcha);

    /**
     * @param captcha 验证码
     * @param password 密码
     */
    void resetPassword(String phone,String captcha,String password);

    /**
     * 验证本地输入内容
     */
    void checkInput(String phone,String captcha,String password);

    void sendVerifyCode();
}
