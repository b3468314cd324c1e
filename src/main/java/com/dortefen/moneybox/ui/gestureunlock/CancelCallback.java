/*
 * Back-press interceptor for the wrong-password dialog; its hook returns true on every call and
 * never uses the stored activity.
 */
package com.dortefen.moneybox.ui.gestureunlock;

import com.dortefen.moneybox.ui.custom.AnimatedDialog;

class CancelCallback implements AnimatedDialog.BackInterceptor {

    final GestureUnlockActivity activity;

    CancelCallback(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackPressedIntercept() {
        return true;
    }
}
