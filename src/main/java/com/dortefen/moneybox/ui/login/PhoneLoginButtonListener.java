package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener of the phone login button; repeat taps are dropped before onClick runs.
 */
class PhoneLoginButtonListener extends DebouncingOnClickListener {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginButtonListener(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Shares onClick with the activity's other views, so onClick must tell them apart by the view
    // passed in.
    activity.onClick(view);
  }
}
