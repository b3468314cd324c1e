/*
 * Dialog button handler that only closes the dialog and leaves the activity open, used for the
 * exit dialog's cancel button.
 */
package com.dortefen.moneybox.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener  {

    final HomeActivity activity;

    DismissClickListener(HomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
