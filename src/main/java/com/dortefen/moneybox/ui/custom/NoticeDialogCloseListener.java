/*
 * Close icon handler; it dismisses the underlying AlertDialog, just like the cancel handler.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class NoticeDialogCloseListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeDialogCloseListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.ad.dismiss();
    }
}
