/*
 * Passes taps on getAffirmButton to RegisterActivity.onClick, which tells the buttons apart by
 * view id; DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
 */
package com.dortefen.moneybox.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetAffirmButtonListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  GetAffirmButtonListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
