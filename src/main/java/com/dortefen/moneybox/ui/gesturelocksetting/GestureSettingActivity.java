/*
 * Lets the user set a gesture password in two rounds. The first drawing must connect at least
 * minPatternSize points and is stored as a string, and the second drawing must produce the same
 * string. The large lock view mirrors each added cell onto a read-only thumbnail, and the start of
 * a drawing restores the default hint and cancels a pending clear. When a drawing is detected,
 * step advances or rewinds. On a match the password is saved through GestureLockManager and the
 * screen closes; on a mismatch step returns to 1 and the user starts over.
 */
package com.dortefen.moneybox.ui.gesturelocksetting;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.custom.GestureLockView;
import com.dortefen.moneybox.ui.custom.gesturelockmanager.Point;
import com.dortefen.moneybox.ui.gestureunlock.lock.BaseLockActivity;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.utils.ToastUtils;
import com.dortefen.moneybox.utils.UiUtils;

import java.util.List;

/**
 * @description:手势设置页
 **/
public class GestureSettingActivity extends BaseLockActivity implements
        GestureLockView.OnPatternCellAddedListener, GestureLockView.OnPatternStartListener, GestureLockView.OnPatternDetectedListener, GestureLockView.OnPatternClearedListener {
    /**
     * A first drawing with fewer points than this shows an error and keeps step at 1.
     */
    private final int minPatternSize = 4;
    private GestureLockView thumbnailLockView;
    private TextView hintView;
    private GestureLockView patternLockView;
    /**
     * 1 while the first drawing is awaited, 2 while the confirming drawing is awaited.
     */
    private int step = 1;
    /**
     * Pattern string from the first drawing, compared with the string of the second drawing.
     */
    private String firstPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_setting);
        UiUtils.setStatusBarDarkIcon(this, true);
        initViews();
        registerPatternListeners();
    }

    private void registerPatternListeners() {
        patternLockView.setOnPatternCellAddedListener(this);
        patternLockView.setOnPatternStartListener(this);
        patternLockView.setOnPatternDetectedListener(this);
    }

    private void initViews() {
        thumbnailLockView = findViewById(R.id.qiangui_thumbnail_gesture_setting_lock);
        // The thumbnail only mirrors the large view, so input and haptic feedback are turned off.
        thumbnailLockView.setInNoOuterCircleMode(true);
        thumbnailLockView.disableInput();
        thumbnailLockView.setTactileFeedbackEnabled(false);
        hintView = findViewById(R.id.qiangui_gesture_setting_hint);
        patternLockView = findViewById(R.id.qiangui_gesture_setting_lock);
    }

    private void showErrorHint(String msg) {
        hintView.setTextColor(getResources().getColor(R.color.colors_qiangui_ff3600));
        hintView.setText(msg);
        UiUtils.shakeView(this, hintView);
        patternLockView.setDisplayMode(GestureLockView.DisplayMode.Wrong);
        // Both views clear after one second, unless onPatternStart cancels the large view's
        // pending clear when a new drawing begins.
        patternLockView.clearPatternDelayed(1000L);
        thumbnailLockView.clearPatternDelayed(1000L);
    }

    private void showHint(String msg) {
        hintView.setTextColor(getResources().getColor(R.color.colors_qiangui_60));
        hintView.setText(msg);
    }

    /**
     * Called here only after a mismatch, so from then on clearing the pattern also empties the
     * hint text.
     */
    private void registerResetListeners() {
        patternLockView.setOnPatternClearedListener(this);
        patternLockView.setOnPatternCellAddedListener(this);
    }

    @Override
    public void onCellAdded() {
        // The thumbnail is redrawn with the whole current pattern each time a cell is added.
        thumbnailLockView.setPattern(GestureLockView.DisplayMode.Correct, patternLockView.getPattern());
    }

    @Override
    public void onPatternCleared() {
        hintView.setText("");
    }

    @Override
    public void onPatternDetected() {
        if (step == 1) {
            List<Point> pattern = patternLockView.getPattern();
            if (pattern != null && pattern.size() >= minPatternSize) {
                step++;
                firstPattern = patternLockView.getPatternString();
                patternLockView.clearPattern();
                patternLockView.enableInput();
                // After the clear, whose listener may empty the hint.
                showHint(getString(R.string.lock_setting_msg_second_drawing));
            } else {
                showErrorHint(getString(R.string.lock_setting_error_msg_least));
            }
        } else {
            String pattern = patternLockView.getPatternString();
            // On a match the password is saved, the lock flag cleared and the lock enabled
            // before the screen closes.
            if (firstPattern.equals(pattern)) {
                GestureLockManager.saveGesturePassword(this, firstPattern);
                GestureLockManager.clearLockFlag(this);
                GestureLockManager.setLockEnabled(this);
                ToastUtils.showToast(getApplicationContext(), getString(R.string.lock_setting_success_toast_msg), Toast.LENGTH_SHORT);
                AccountManager.getInstance(this).clearRegistered();
                finish();
            } else {
                // Back to step 1, so the next drawing is taken as a new first pattern rather than
                // as another confirmation.
                step--;
                showErrorHint(getString(R.string.lock_setting_error_msg_different_from_first));
                registerResetListeners();
            }
        }
    }

    @Override
    public void onPatternStart() {
        showHint(getString(R.string.lock_setting_msg_default));
        patternLockView.cancelClearPattern();
    }

}
