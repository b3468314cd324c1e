/*
 * Forwards a debounced click on the deal password row to the activity's shared onClick, which
 * tells the rows apart by view id.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DealPwdClickListener extends DebouncingOnClickListener {
  final AccountSecurityActivity$$ViewBinder binder;
  final AccountSecurityActivity activity;

  DealPwdClickListener(AccountSecurityActivity$$ViewBinder binder, AccountSecurityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
