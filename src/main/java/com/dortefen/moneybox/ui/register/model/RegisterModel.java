/*
 * Declares the registration request and the four outcomes reported back to its caller through
 * Callback.
 */
package com.dortefen.moneybox.ui.register.model;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface RegisterModel extends Reloadable {
    /**
     * key carries the password; the shown presenter passes it already RSA-encrypted.
     */
    void register(String mobile, String code, String key, String tokenCode,
                  Callback callback);

    interface Callback {
        void onRegisterSuccess();

        void onRegisterError(String error);

        void onNetworkError(String message);

        void onRequestFinished();
    }
}
