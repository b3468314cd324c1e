/*
 * Handles the accept button of the update alert: it passes the download URL to
 * UpdateUtils.openDownloadUrl, closes the dialog, and makes the check-version row clickable again
 * so the user can check once more.
 */
package com.dortefen.moneybox.ui.about;

import android.content.DialogInterface;

import com.dortefen.moneybox.ui.about.model.UpdateUtils;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
  final AboutActivity activity;

  final String updateUrl;

  UpdateConfirmListener(AboutActivity activity, String updateUrl) {
    this.activity = activity;
    this.updateUrl = updateUrl;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    UpdateUtils.openDownloadUrl(updateUrl,activity);
    dialog.dismiss();
    activity.checkVersionLl.setClickable(true);
  }
}
