/*
 * Dialog button listener that dismisses the dialog it was clicked in, closing the login check
 * without submitting anything.
 */
package com.dortefen.moneybox.ui.accountsecurity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final AccountSecurityActivity activity;

  DismissDialogListener(AccountSecurityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
