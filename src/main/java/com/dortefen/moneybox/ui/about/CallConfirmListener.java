/*
 * Dialog button handler that dials the number captured when the service-phone dialog was built,
 * through the activity's callServicePhone.
 */
package com.dortefen.moneybox.ui.about;

import android.content.DialogInterface;

class CallConfirmListener implements DialogInterface.OnClickListener {
  final AboutActivity activity;

  final String phone;

  CallConfirmListener(AboutActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.callServicePhone(phone);
  }
}
