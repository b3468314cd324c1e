/*
 * Contract the phone login screen calls: captcha and SMS code requests come first, checkInput
 * gates the submit button, and loginWithSms submits; PhoneLoginPresenterImpl implements it.
 */
package com.dortefen.moneybox.ui.login.presenter;

import com.dortefen.moneybox.ui.fragment.base.PresenterView;
import com.dortefen.moneybox.ui.login.view.PhoneLoginView;

public interface PhoneLoginPresenter extends PresenterView<PhoneLoginView> {
    /**
     * check input
     */
    void checkInput(String phone, String smsCode);

    /**
     * 加密第一个参数后与短信验证码一起提交
     */
    void loginWithSms(String phone,String smsCode);

    /**
     * 请求获取sms验证码
     */
    void requestSmsCode(String phone,String captcha);

    /**
     * 重新获取图片验证码
     */
    void sendVerifyCode();
}
