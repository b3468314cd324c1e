/*
 * Forwards a tap on the check-version row to AboutActivity.OnClick; the debouncing base class
 * drops taps in quick succession, so one tap starts one check.
 */
package com.dortefen.moneybox.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CheckVersionClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;

  final AboutActivity activity;

  CheckVersionClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnClick(view);
  }
}
