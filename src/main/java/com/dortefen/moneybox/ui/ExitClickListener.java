/*
 * Dialog button handler that closes the dialog and then finishes the HomeActivity it was given,
 * used for the exit dialog's confirm button.
 */
package com.dortefen.moneybox.ui;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    ExitClickListener(HomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
       dialogInterface.dismiss();
       activity.finish();
    }
}
