/*
 * Handles each finished gesture on the unlock screen. It checks the pattern against the saved one
 * through GestureLockManager. A match clears the lock flag, brings the app task forward and closes
 * the lock screen. Any other result marks the pattern wrong, spends one attempt and updates the
 * error text. When none are left, it resets lock state and shows the dialog that sends the user to
 * login.
 */
package com.dortefen.moneybox.ui.gestureunlock;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.custom.GestureLockView;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.utils.UiUtils;

class PatternListener implements GestureLockView.OnPatternDetectedListener {

    final GestureUnlockActivity activity;

    PatternListener(GestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternDetected() {
        int matchResult = GestureLockManager.verifyGesturePassword(activity, activity.gestureLockView.getPatternString().trim());
        // Only result 1 counts as a match; result 0 (no saved gesture) and result 2 (mismatch)
        // both take the wrong-pattern path.
        if (matchResult == 1) {
            GestureLockManager.clearLockFlag(activity);
            activity.bringAppToFront();
            activity.finish();
        } else {
            activity.gestureLockView.setDisplayMode(GestureLockView.DisplayMode.Wrong);
            --activity.remainingAttempts;
            activity.errorTv.setText(activity.getString(R.string.lock_error_msg, activity.remainingAttempts));
            UiUtils.shakeView(activity, activity.errorTv);
            // Starting from 5, the fifth wrong pattern brings the count to 0 and triggers the
            // reset and dialog.
            if (activity.remainingAttempts <= 0) {
                activity.resetLockState();
                activity.showPasswordErrorDialog();
            }
        }
    }
}
