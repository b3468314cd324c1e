package com.dortefen.moneybox.ui.login.view;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

/**
 * SMS login screen contract; showCountdown supplies both the get-code button text and whether it
 * can be tapped again.
 */
public interface PhoneLoginView extends ViewItem {

    void showLoginSuccess();

    void dismissLoading();

    void showCaptcha(Bitmap bitmap);

    void showCountdown(String countText, boolean isEnabled);

    void setSubmitEnabled(boolean isEnabled);

    void showPhone(String phone);

    void showInfo(String message);

    void showWarning(String message);

}
