/*
 * Closes the login picture-code dialog when its cancel button is tapped. It also resets the
 * activity's picVerCodeShown flag, so the flag no longer reports the dialog as shown.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;

/**
 * Login Activity Dialog的取消监视器
 */
class LoginDialogCancelListener implements DialogInterface.OnClickListener {
  LoginActivity activity;

  LoginDialogCancelListener(LoginActivity loginActivity) {
    activity=loginActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.picVerCodeShown = false;
  }

}
