/*
 * Butter Knife's DebouncingOnClickListener calls doClick for each accepted tap; the view is passed
 * on so the activity's shared onClick can tell this button from the others.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener of the reset password screen's submit button.
 */
class ResetPwdRegDynamicPasswordListener extends DebouncingOnClickListener {
  final ResetPwdActivity$$ViewBinder binder;
  final ResetPwdActivity activity;

  ResetPwdRegDynamicPasswordListener(ResetPwdActivity$$ViewBinder binder, ResetPwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
