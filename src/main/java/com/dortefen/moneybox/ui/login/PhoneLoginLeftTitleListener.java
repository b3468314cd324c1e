package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener of the phone login screen's back button; the activity tells views apart
 * inside onClick.
 */
class PhoneLoginLeftTitleListener extends DebouncingOnClickListener {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginLeftTitleListener(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Reached only when the base class's debounce lets the click through; the view is forwarded
    // unchanged.
    activity.onClick(view);
  }
}
