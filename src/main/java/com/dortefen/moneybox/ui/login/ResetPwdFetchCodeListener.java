package com.dortefen.moneybox.ui.login;

import android.view.View;

/**
 * Fetches a new image captcha through the presenter's sendVerifyCode.
 */
class ResetPwdFetchCodeListener implements View.OnClickListener {
  final ResetPwdActivity activity;

  ResetPwdFetchCodeListener(ResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.presenter.sendVerifyCode();
  }
}
