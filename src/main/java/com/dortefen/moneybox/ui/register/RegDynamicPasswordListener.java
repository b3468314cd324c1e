/*
 * Passes taps on the submit button to RegisterActivity.onClick, which starts registration;
 * DebouncingOnClickListener drops rapid repeat taps, so one burst sends one request.
 */
package com.dortefen.moneybox.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegDynamicPasswordListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  RegDynamicPasswordListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
