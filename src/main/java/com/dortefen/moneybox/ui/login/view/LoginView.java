package com.dortefen.moneybox.ui.login.view;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

/**
 * Screen contract for the account login page; the presenter drives loading, captcha image,
 * submit state and toast-style messages through it.
 */
public interface LoginView extends ViewItem {

    void showLoginSuccess();

    void dismissLoading();

    void showCaptcha(Bitmap bitmap);

    void setSubmitEnabled(boolean isEnabled);

    void showError(String message);

    void showPhone(String phone);

    void showWarning(String message);
}
