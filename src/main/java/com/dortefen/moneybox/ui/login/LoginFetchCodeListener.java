/*
 * Asks the activity's presenter for a new verification code on every tap; as a plain
 * View.OnClickListener it has no debouncing.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;

/**
 * Login Activity的点击监听器
 */
class LoginFetchCodeListener implements View.OnClickListener {
  LoginActivity activity;

  LoginFetchCodeListener(LoginActivity loginActivity) {
    activity=loginActivity;
  }

  @Override
  public void onClick(View v) {
    activity.presenter.sendVerifyCode();
  }

}
