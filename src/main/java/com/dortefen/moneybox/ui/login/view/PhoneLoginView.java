package com.dortefen.moneybox.ui.login.view;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

/**
 * SMS login screen contract; showAccountState carries an error flag so the same text slot can
 * show either a hint or an error.
 */
public interface PhoneLoginView extends ViewItem {

    void showLoginSuccess();

    void dismissLoading();

    void showCaptcha(Bitmap bitmap);

    void showAccountState(String message, boolean isError);

    void setRememberState(boolean isRemember);

    void showError(String message);

    void showInfo(String message);

    void showWarning(String message);

}
