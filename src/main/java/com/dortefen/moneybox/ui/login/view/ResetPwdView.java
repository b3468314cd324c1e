package com.dortefen.moneybox.ui.login.view;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.ViewItem;

/**
 * Reset password screen contract; showCountdown supplies both the button text and whether the resend
 * button is enabled.
 */
public interface ResetPwdView extends ViewItem {

    /**
     * Closes the loading state; no matching show method is declared here.
     */
    void hideLoading();

    void showResetSuccess();

    void showCaptcha(Bitmap bitmap);

    void showCountdown(String countText, boolean isEnabled);

    /**
     * Takes the result of the input check; true enables submitting.
     */
    void setSubmitEnabled(boolean isEnabled);

    void showError(String message);

}
