/*
 * OK button handler that only delegates to the dialog's callService; dismissing is left to that
 * method.
 */
package com.dortefen.moneybox.ui.custom;

import android.view.View;

class NoticeDialogOkListener implements View.OnClickListener {
    final NoticeDialog dialog;

    NoticeDialogOkListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callService();
    }
}
