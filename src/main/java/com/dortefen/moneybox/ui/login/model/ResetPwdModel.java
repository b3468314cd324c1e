/*
 * Contract for resetting a password with a phone number, an SMS code and a token.
 * ResetPwdResponseCallback also stores the returned token on success.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface ResetPwdModel extends Reloadable {
    /**
     * ResetPwdModelImpl sends value as mobilecode.
     */
    void resetPassword(String phone, String password, String value, String token, ResetPwdCallback callback);

    interface ResetPwdCallback {
        void onResetSuccess();

        void onResetError(String message);

        void onNetworkError(String message);

        void onRequestFinished();
    }
}
