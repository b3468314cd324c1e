package com.dortefen.moneybox.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs validation for the SMS code field on every change; only onTextChanged is used, the other
 * callbacks do nothing.
 */
class AffirmDynamicPhoneTextWatcher implements TextWatcher {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  AffirmDynamicPhoneTextWatcher(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    activity.onTextChanged();
  }

  @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override public void afterTextChanged(Editable p0) {
  }
}
