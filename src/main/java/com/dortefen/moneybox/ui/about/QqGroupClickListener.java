/*
 * Forwards a tap on the QQ group row to AboutActivity.OnClick, which copies the shown group number
 * to the clipboard; the debouncing base drops rapid repeats.
 */
package com.dortefen.moneybox.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqGroupClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;

  final AboutActivity activity;

  QqGroupClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnClick(view);
  }
}
