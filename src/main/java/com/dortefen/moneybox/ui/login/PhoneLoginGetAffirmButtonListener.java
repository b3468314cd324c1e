package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the phone login screen's get-code button; the debounce in the base class drops
 * rapid repeat clicks before they reach the activity.
 */
class PhoneLoginGetAffirmButtonListener extends DebouncingOnClickListener {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginGetAffirmButtonListener(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is forwarded unchanged, so one activity onClick can serve several buttons
    // and tell them apart by the view.
    activity.onClick(view);
  }
}
