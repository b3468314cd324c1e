package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener bound for the phone login screen; the debounce in the base class drops rapid
 * repeat clicks before they reach the activity.
 */
class PhoneLoginClickListener1 extends DebouncingOnClickListener {
  final PhoneLoginActivity$$ViewBinder binder;
  final PhoneLoginActivity activity;

  PhoneLoginClickListener1(PhoneLoginActivity$$ViewBinder binder, PhoneLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
