/*
 * Implements every LoginCallback method as a no-op, so a sync started by CheckLoginCallback
 * finishes without notifying any view. CheckLoginCallback is where the shown code creates it, so
 * adding behaviour here affects only that background sync path.
 */
package com.dortefen.moneybox.ui.login.model;

class LoginCallbackAdapter implements LoginModel.LoginCallback {

    final CheckLoginCallback checkLoginCallback;

    LoginCallbackAdapter(CheckLoginCallback checkLoginCallback) {
        this.checkLoginCallback = checkLoginCallback;
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFieldError(String message) {

    }

    @Override
    public void onAccountError(String message) {

    }

    @Override
    public void onNetworkError(String message) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onCaptchaRequired(String vcodekey) {

    }

    @Override
    public void onSyncSuccess() {

    }
}
