/*
 * Dialog button handler that closes the dialog it is attached to and takes no other action.
 */
package com.dortefen.moneybox.ui.about;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final AboutActivity activity;

  DismissDialogListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
