package com.dortefen.moneybox.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the phone login screen's phone field; only onTextChanged acts, asking the activity
 * to recheck its input on every edit.
 */
class PhoneLoginDynamicPhoneTextWatcher implements TextWatcher {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  /**
   * Both references are fixed at construction; every edit calls back into this same activity for
   * as long as the field holds the watcher.
   */
  PhoneLoginDynamicPhoneTextWatcher(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Fires on each character change, including deletions, so the activity can re-evaluate input
    // immediately.
    activity.onTextChanged();
  }

  /**
   * Both hooks stay empty; the recheck takes no arguments and reads the field itself, so only the
   * in-edit callback is needed.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
