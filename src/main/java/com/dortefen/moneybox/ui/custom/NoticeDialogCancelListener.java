/*
 * Cancel button handler that dismisses the notice dialog's AlertDialog directly, without calling
 * callService.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class NoticeDialogCancelListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeDialogCancelListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.ad.dismiss();
    }
}
