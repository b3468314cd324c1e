package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener of the reset password screen's back button; it forwards to the activity's
 * onClick.
 */
class ResetPwdLeftTitleListener extends DebouncingOnClickListener {
  final ResetPwdActivity$$ViewBinder binder;
  final ResetPwdActivity activity;

  ResetPwdLeftTitleListener(ResetPwdActivity$$ViewBinder binder, ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Reached only when the base class's debounce lets the click through; the view goes on
    // unchanged.
    activity.onClick(view);
  }
}
