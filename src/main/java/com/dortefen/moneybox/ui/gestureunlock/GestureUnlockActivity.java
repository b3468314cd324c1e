/*
 * Gesture lock screen that GestureLockManager.lockIfNeeded starts. It shows the account phone
 * number and hands each drawn pattern to PatternListener. That listener reads and changes this
 * activity's package-private views and attempt counter, and calls back into bringAppToFront,
 * resetLockState or showPasswordErrorDialog. Every route to login goes through startLogin, which
 * finishes this screen; the View overload wipes lock and session state first. Two back presses
 * within 3.6 seconds close every activity the App tracks.
 */
package com.dortefen.moneybox.ui.gestureunlock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.app.App;
import com.dortefen.moneybox.store.CookieHelper;
import com.dortefen.moneybox.ui.custom.AnimatedDialog;
import com.dortefen.moneybox.ui.custom.GestureLockView;
import com.dortefen.moneybox.ui.gestureunlock.view.UnlockView;
import com.dortefen.moneybox.ui.gestureunlock.lock.BaseLockActivity;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.ui.login.LoginActivity;
import com.dortefen.moneybox.utils.Navigator;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

import java.util.List;

public class GestureUnlockActivity extends BaseLockActivity implements UnlockView {

    GestureLockView gestureLockView;
    private AccountManager session;
    TextView errorTv;
    private TextView usernameTv;
    /**
     * Times of the last two back presses, oldest first, from SystemClock.uptimeMillis; both start
     * at zero.
     */
    private long[] backPressTimes = new long[2];
    /**
     * PatternListener lowers this once per wrong pattern; when it reaches zero, lock state is
     * wiped and the error dialog appears, so five wrong patterns end the session.
     */
    int remainingAttempts = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);
        session = AccountManager.getInstance(this);
        UiUtils.setStatusBarDarkIcon(this, true);
        initViews();
        initGestureLock();
    }

    private void initViews() {
        usernameTv = (TextView) findViewById(R.id.qiangui_lock_tv_username);
        errorTv = (TextView) findViewById(R.id.qiangui_lock_tv_error);
        gestureLockView = (GestureLockView) findViewById(R.id.qiangui_gesture_lock);
        usernameTv.setText(session.getPhone());
    }

    private void initGestureLock() {
        gestureLockView.setOnPatternDetectedListener(new PatternListener(this));
    }

    /**
     * Reads up to 30 running tasks and drops the first entry. It then moves the first remaining
     * task whose top activity is in this package to the front, and stops looking after that match.
     */
    final void bringAppToFront() {
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(30);
        tasks.remove(0);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(getPackageName())) {
                // moveTaskToFront only exists from API level 11, so older devices skip the move
                // but still stop the loop.
                if (Build.VERSION.SDK_INT >= 11) {
                    activityManager.moveTaskToFront(task.id, 0);
                }
                break;
            }
        }
    }

    final void startLogin() {
        Navigator.startActivity(this, LoginActivity.class);
        finish();
    }

    /**
     * Clears the session token, cookies, saved gesture, lock flag and lock-enabled state. Callers
     * run this before sending the user to login, so a later lockIfNeeded finds no gesture and no
     * pending flag.
     */
    final void resetLockState() {
        session.clearToken();
        CookieHelper.getInstance().clearCookies(this);
        GestureLockManager.clearGesturePassword(this);
        GestureLockManager.clearLockFlag(this);
        GestureLockManager.resetLockEnabled(this);
    }

    /**
     * Public with a single View parameter, the signature used for an XML onClick handler. Unlike
     * the no-argument startLogin, it resets all lock and session state first.
     */
    public void startLogin(View view) {
        resetLockState();
        startLogin();
    }

    final void showPasswordErrorDialog() {
        new AnimatedDialog.Builder(this)
                .setMessage(getString(R.string.input_password_error_msg))
                .setPositiveButton(getString(R.string.input_password_error_btn),
                        new ErrorDialogListener(this))
                .setMessageStyle(1, getResources().getDimensionPixelSize(R.dimen.qiangui_text_size_40px))
                .setBackInterceptor(new CancelCallback(this))
                .createAndShow();
    }

    @Override
    public void onBackPressed() {
        // Shift the window left and record this press. With presses at 1000 ms and 3000 ms the
        // array becomes [1000, 3000], and 1000 > 3000 - 3600, so the app quits. With presses at
        // 1000 ms and 5000 ms, 1000 > 1400 fails and only the toast shows.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();

        if (backPressTimes[0] > SystemClock.uptimeMillis() - 3600L) {
            // Finishes every activity the App keeps in its list, then this one, which closes the
            // app from the lock screen.
            for (Activity temp : ((App) this.getApplication()).getActivities()) {
                temp.finish();
            }
            finish();
        } else {
            ToastUtils.showLongToast(this, getString(R.string.quit_lock_toast_msg));
        }
    }
}
