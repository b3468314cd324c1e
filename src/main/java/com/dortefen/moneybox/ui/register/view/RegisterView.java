/*
 * Display operations the registration presenter calls as model callbacks and countdown ticks
 * arrive.
 */
package com.dortefen.moneybox.ui.register.view;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

public interface RegisterView extends ViewItem {

    void showRegisterSuccess();

    void showCaptcha(Bitmap bitmap);

    void showError(String message);

    /**
     * isEnable is true when the countdown has ended and the label shows its original text, false
     * while counting.
     */
    void updateCountDown(String text, boolean isEnable);

    void setSubmitEnabled(boolean isEnable);

    void hideLoading();

    void showVerCodeError(String error);

    void showLoginSuccess();

    void showNetworkError(String message);

    void showInputError();
}
