/*
 * Forwards a debounced click on the login password row to the activity's shared onClick, which
 * opens the password web page.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginPwdClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity$$ViewBinder binder;
  final AccountSecurityActivity activity;

  LoginPwdClickListener(AccountSecurityActivity$$ViewBinder binder, AccountSecurityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
