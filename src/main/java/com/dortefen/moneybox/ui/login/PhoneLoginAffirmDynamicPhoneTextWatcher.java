package com.dortefen.moneybox.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the phone login screen's SMS code field; like the phone field's, only onTextChanged
 * forwards to the activity so it can recheck its input.
 */
class PhoneLoginAffirmDynamicPhoneTextWatcher implements TextWatcher {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginAffirmDynamicPhoneTextWatcher(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * By the time this runs the field already holds the new text, so the activity reads the edited
   * value.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Both watchers share one activity callback, so the recheck must read every field itself, not
    // just this one.
    activity.onTextChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
