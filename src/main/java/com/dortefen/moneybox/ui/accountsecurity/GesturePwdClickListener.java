/*
 * Forwards a debounced click on the gesture password row to the activity's shared onClick, which
 * then opens the login check dialog.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GesturePwdClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity$$ViewBinder binder;
  final AccountSecurityActivity activity;

  GesturePwdClickListener(AccountSecurityActivity$$ViewBinder binder, AccountSecurityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
