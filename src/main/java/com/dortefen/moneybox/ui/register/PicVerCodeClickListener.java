package com.dortefen.moneybox.ui.register;

import android.view.View;

/**
 * Tapping the picture asks the presenter for a new one, which comes back through showCaptcha
 * into the open dialog.
 */
class PicVerCodeClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  PicVerCodeClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.presenter.loadCaptcha();
  }
}
