/*
 * Dismisses ResetPwdActivity's picture-code dialog on cancel and clears picCodeShowing, so the
 * next showCaptcha call builds a fresh dialog instead of refreshing the closed one.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;

/**
 * Reset Pwd Activity Captcha Dialog的取消监视器
 */
class ResetPwdCancelListener implements DialogInterface.OnClickListener {
  ResetPwdActivity activity;

  ResetPwdCancelListener(ResetPwdActivity resetPwdActivity) {
    activity=resetPwdActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.picCodeShowing = false;
  }

}
