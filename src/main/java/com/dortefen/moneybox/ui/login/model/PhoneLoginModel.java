/*
 * Contract for logging in with a phone number, an SMS code and a token, and for the follow-up
 * login-state sync. Both operations report through PhoneLoginCallback.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface PhoneLoginModel extends Reloadable {

    /**
     * onRequestFinished is used as the end-of-request signal by the phone login callbacks.
     */
    interface PhoneLoginCallback {
        void onPhoneLoginError(String message);

        void onPhoneAccountError(String message);

        void onNetworkError(String message);

        void onPhoneLoginSuccess();

        void onRequestFinished();

        void onPhoneSyncSuccess();
    }


    /**
     * PhoneLoginModelImpl sends value as mobilecode and token as tokencode.
     */
    void phoneLogin(String phone, String value, String token, PhoneLoginCallback callback);

    void syncLoginState(PhoneLoginModel.PhoneLoginCallback callback);

}
