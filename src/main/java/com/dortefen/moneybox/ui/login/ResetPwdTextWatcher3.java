package com.dortefen.moneybox.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Third reset password text watcher; all three share one callback, so the recheck must read every
 * field.
 */
class ResetPwdTextWatcher3 implements TextWatcher {
  final ResetPwdActivity$$ViewBinder binder;
  final ResetPwdActivity activity;

  ResetPwdTextWatcher3(ResetPwdActivity$$ViewBinder binder, ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.onTextChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
