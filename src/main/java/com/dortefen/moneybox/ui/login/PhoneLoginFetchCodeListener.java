/*
 * A tap requests a fresh image captcha from the presenter, which reuses its last stored captcha
 * token.
 */
package com.dortefen.moneybox.ui.login;

import android.view.View;

class PhoneLoginFetchCodeListener implements View.OnClickListener {
  final PhoneLoginActivity activity;

  PhoneLoginFetchCodeListener(PhoneLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.presenter.sendVerifyCode();
  }
}
