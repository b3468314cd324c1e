/*
 * Closes the captcha dialog on this button and sets the activity's picCodeShowing flag back to
 * false.
 */
package com.dortefen.moneybox.ui.login;

import android.content.DialogInterface;

class PhoneLoginDismissDialogListener implements DialogInterface.OnClickListener {
  final PhoneLoginActivity activity;

  PhoneLoginDismissDialogListener(PhoneLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.picCodeShowing = false;
  }
}
