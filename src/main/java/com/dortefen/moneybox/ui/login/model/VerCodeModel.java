/*
 * Contract for requesting an SMS verification code. The callback either hands back the token code,
 * asks for a captcha by vcodeKey, or reports an error.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface VerCodeModel extends Reloadable{

    void getVerCode(String phone, String codeType, String validCode, String vcodeKey, VerCodeCallback callback);

    interface VerCodeCallback{

        void onCaptchaRequired(String vcodeKey);

        void onVerCodeError(String message);

        void onTokenReceived(String token);

        void onNetworkError(String message);

        void onRequestFinished();

    }

}
