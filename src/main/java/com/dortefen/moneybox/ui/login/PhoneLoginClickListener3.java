package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced click listener for the phone login screen; the activity tells views apart inside
 * onClick.
 */
class PhoneLoginClickListener3 extends DebouncingOnClickListener {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginClickListener3(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
