package com.dortefen.moneybox.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the reset password screen's new password field; all three fields share one
 * callback, so the recheck must read every field.
 */
class ResetPwdAffirmPwdPhoneTextWatcher implements TextWatcher {
  final ResetPwdActivity$$ViewBinder binder;
  final ResetPwdActivity activity;

  ResetPwdAffirmPwdPhoneTextWatcher(ResetPwdActivity$$ViewBinder binder, ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // This is the same call the other two watchers of this screen make, so an edit in any field
    // reruns the whole check.
    activity.onTextChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
