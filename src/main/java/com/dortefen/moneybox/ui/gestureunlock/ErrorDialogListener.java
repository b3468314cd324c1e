/*
 * Positive-button handler for the wrong-password dialog: it dismisses the dialog first, then calls
 * startLogin, which opens login and finishes the unlock screen.
 */
package com.dortefen.moneybox.ui.gestureunlock;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final GestureUnlockActivity activity;

    ErrorDialogListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startLogin();
    }
}
