/*
 * Contract for fetching a captcha image by its vcodekey. The result is delivered asynchronously
 * through CaptchaCallback, and the model is cancellable through Reloadable.
 */
package com.dortefen.moneybox.ui.login.model;

import android.graphics.Bitmap;

import com.dortefen.moneybox.ui.fragment.base.Reloadable;

public interface CaptchaModel extends Reloadable{

    void getCaptcha(String vcodekey, CaptchaCallback callback);

    interface CaptchaCallback{

        void onCaptchaFailed();

        void onCaptchaLoaded(Bitmap bitmap);

        void onRequestFinished();
    }

}
