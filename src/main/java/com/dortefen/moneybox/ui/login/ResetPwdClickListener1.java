package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the reset password screen; it forwards to the activity's onClick.
 */
class ResetPwdClickListener1 extends DebouncingOnClickListener {
  final ResetPwdActivity$$ViewBinder binder;
  final ResetPwdActivity activity;

  ResetPwdClickListener1(ResetPwdActivity$$ViewBinder binder, ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
