/*
 * Forwards a tap on the public-account row to AboutActivity.OnClick, which copies the shown
 * account name to the clipboard; the debouncing base drops rapid repeat taps.
 */
package com.dortefen.moneybox.ui.about;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OfficialAccountClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewBinder binder;

  final AboutActivity activity;

  OfficialAccountClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnClick(view);
  }
}
