/*
 * Handles the confirm button of the login check dialog: an empty password shows a toast, and any
 * other text goes to the activity's presenter for verification.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.dortefen.moneybox.ui.custom.AutoClearEditView;
import com.dortefen.moneybox.utils.ToastUtils;

class LoginConfirmListener implements DialogInterface.OnClickListener {
  final AccountSecurityActivity activity;
  final AutoClearEditView passwordInput;

  LoginConfirmListener(AccountSecurityActivity activity,
      AutoClearEditView passwordInput) {
    this.activity = activity;
    this.passwordInput = passwordInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Stored first, even for empty input, so the activity's closePage can later dismiss this
    // dialog.
    activity.dialog = dialog;
    if (TextUtils.isEmpty(passwordInput.getText().toString())){
      ToastUtils.showLongToast(activity.getApplicationContext(), "请输入登录密码");
    } else{
      activity.presenter.submitPassword(passwordInput.getText().toString());
    }
  }
}
