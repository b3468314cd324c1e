/*
 * Handles the decline button of the update alert by closing it and making the check-version row
 * clickable again, so another check can start.
 */
package com.dortefen.moneybox.ui.about;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
  final AboutActivity activity;

  UpdateCancelListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.checkVersionLl.setClickable(true);
  }
}
