/*
 * Forwards a tap on the service-phone row to AboutActivity.OnClick, which opens the call
 * confirmation dialog; the debouncing base keeps rapid taps from stacking dialogs.
 */
package com.dortefen.moneybox.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServicePhoneClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;

  final AboutActivity activity;

  ServicePhoneClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnClick(view);
  }
}
