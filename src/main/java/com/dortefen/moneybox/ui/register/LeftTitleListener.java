/*
 * Passes taps on leftTitleIv to RegisterActivity.onClick, where this id simply finishes the
 * activity; DebouncingOnClickListener drops rapid repeat taps.
 */
package com.dortefen.moneybox.ui.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftTitleListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;

  final RegisterActivity activity;

  LeftTitleListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
