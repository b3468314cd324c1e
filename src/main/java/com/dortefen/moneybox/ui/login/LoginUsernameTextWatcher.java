/*
 * Forwards every username edit to LoginActivity.onTextChanged so the activity can react while the
 * user types; the before and after callbacks do nothing.
 */
package com.dortefen.moneybox.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Login Activity的监视器
 */
class LoginUsernameTextWatcher implements TextWatcher {
  LoginActivity$$ViewBinder binder;
  LoginActivity activity;

  LoginUsernameTextWatcher(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
    binder=loginActivity$$ViewBinder;
    activity=loginActivity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Only the call is passed on; the changed text and its range are not.
    activity.onTextChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

}
