/*
 * Closes the picture-code dialog and clears picVerCodeShown, so the next showCaptcha call builds a
 * new dialog instead of reusing the old image view.
 */
package com.dortefen.moneybox.ui.register;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final RegisterActivity activity;

  CancelDialogListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.picVerCodeShown = false;
  }
}
