/*
 * Forwards every change in the dynamicPhone field to RegisterActivity.onTextChanged, which
 * re-reads all three input fields and hands them to presenter.checkInput; the before and after
 * callbacks do nothing.
 */
package com.dortefen.moneybox.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

class DynamicPhoneTextWatcher implements TextWatcher {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  DynamicPhoneTextWatcher(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.onTextChanged();
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
