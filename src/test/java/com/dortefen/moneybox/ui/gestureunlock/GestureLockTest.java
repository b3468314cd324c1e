/*
 * Exercises the gesture-pattern screens under Robolectric by feeding synthetic touch events to
 * GestureLockView and reading hints, toasts, dialogs and started activities. setUp resets
 * GestureLockManager's lock time before each test. logIn stores a phone and a fresh BackendServer
 * token in AccountManager, and savePattern calls it before drawing the L shape twice on the
 * setting screen. Tests then open GestureUnlockActivity or HomeActivity against that saved
 * pattern. They advance the main looper's clock to reach timed behaviour such as clearing a
 * rejected drawing, the second back press and locking after time away.
 */
package com.dortefen.moneybox.ui.gestureunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.custom.GestureLockView;
import com.dortefen.moneybox.ui.gesturelocksetting.GestureSettingActivity;
import com.dortefen.moneybox.ui.gestureunlock.lock.GestureLockManager;
import com.dortefen.moneybox.ui.login.LoginActivity;

import example.backend.BackendServer;
import example.backend.Passport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gesture lock: setting a pattern, unlocking with it, and when the screens lock.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /**
     * Cells 0, 3, 6 and 7 of the 3x3 grid run down the left column and then to the bottom middle;
     * four cells is the fewest a pattern may have.
     */
    private static final int[] L_SHAPE = {0, 3, 6, 7};
    private Context context;

    @Before
    public void setUp() throws Exception {
        Host.install();
        context = RuntimeEnvironment.getApplication();
        // Resets the lock time before every test so that a value left by an earlier test cannot
        // decide whether a screen locks.
        GestureLockManager.resetLockTime();
    }

    /**
     * Draws through the given cells (0 to 8, row by row) as a finger does.
     */
    static void draw(GestureLockView lock, int... cells) {
        float cell = lock.getWidth() / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cell centres: on a 300-pixel view cell is 100, so cell 7 gives x = (7 % 3 + 0.5) *
            // 100 = 150 and y = (7 / 3 + 0.5) * 100 = 250, the division being an integer one.
            float x = (cells[i] % 3 + 0.5f) * cell;
            float y = (cells[i] / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The first cell presses with ACTION_DOWN and each later cell moves there one
            // millisecond further on.
            lock.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, x, y, 0));
            if (i == cells.length - 1) {
                // The finger lifts on the last cell at the same point, which ends the drawing.
                lock.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs the tasks the view posted on the main looper, so hints, toasts and finishing can be
        // checked as soon as draw returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void logIn() {
        AccountManager account = AccountManager.getInstance(context);
        account.setPhone(Passport.PHONE);
        // The token is issued by BackendServer.passport, so the stored session is one the server
        // recognises.
        account.setToken(BackendServer.passport.newToken(Passport.PHONE));
    }

    private void savePattern() {
        logIn();
        GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        GestureLockView lock = setting.findViewById(R.id.qiangui_gesture_setting_lock);
        draw(lock, L_SHAPE);
        draw(lock, L_SHAPE);
    }

    @Test
    public void settingUpNeedsFourPointsAndTheSamePatternTwice() {
        GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        GestureLockView lock = setting.findViewById(R.id.qiangui_gesture_setting_lock);
        int hint = R.id.qiangui_gesture_setting_hint;
        // Three cells are too few, and one second of looper time later the view has cleared the
        // rejected drawing.
        draw(lock, 0, 1, 2);
        assertEquals(context.getString(R.string.lock_setting_error_msg_least), text(setting, hint));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lock.getPattern().isEmpty());

        draw(lock, L_SHAPE);
        assertEquals(context.getString(R.string.lock_setting_msg_second_drawing), text(setting, hint));
        // A different second drawing is refused, and the next drawing is then treated as a new
        // first one.
        draw(lock, 0, 1, 2, 5);
        assertEquals(context.getString(R.string.lock_setting_error_msg_different_from_first), text(setting, hint));

        draw(lock, L_SHAPE);
        assertEquals(context.getString(R.string.lock_setting_msg_second_drawing), text(setting, hint));
        draw(lock, L_SHAPE);
        assertEquals(context.getString(R.string.lock_setting_success_toast_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theSavedPatternUnlocksAndFiveWrongOnesLeadToLogin() throws Exception {
        savePattern();
        GestureUnlockActivity unlock = Robolectric.buildActivity(GestureUnlockActivity.class).setup().get();
        GestureLockView lock = unlock.findViewById(R.id.qiangui_gesture_lock);
        draw(lock, 0, 1, 2, 5);
        // One wrong drawing leaves four attempts, and the error text shows that number.
        assertEquals(context.getString(R.string.lock_error_msg, 4), text(unlock, R.id.qiangui_lock_tv_error));
        draw(lock, L_SHAPE);
        assertTrue(unlock.isFinishing());

        unlock = Robolectric.buildActivity(GestureUnlockActivity.class).setup().get();
        lock = unlock.findViewById(R.id.qiangui_gesture_lock);
        // Five wrong drawings on a new screen use up every attempt: the account is logged out and
        // the pattern cleared, which verifyGesturePassword reports as 0.
        for (int i = 0; i < 5; i++) {
            draw(lock, 0, 1, 2, 5);
        }
        assertFalse(AccountManager.getInstance(context).isLoggedIn());
        assertEquals(0, GestureLockManager.verifyGesturePassword(context, ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog starts LoginActivity and finishes the unlock screen.
        Host.click(dialog, R.id.positiveButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgotLinkLeadsToLoginAndBackTwiceQuits() throws Exception {
        savePattern();
        GestureUnlockActivity unlock = Robolectric.buildActivity(GestureUnlockActivity.class).setup().get();
        // startLogin is called straight away with a null view, as if the forgot link were pressed,
        // and it also logs the account out.
        unlock.startLogin(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountManager.getInstance(context).isLoggedIn());

        unlock = Robolectric.buildActivity(GestureUnlockActivity.class).setup().get();
        // A phone has been up for a while before the first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The first back press only shows the quit toast, and a second press soon after finishes
        // the screen.
        unlock.onBackPressed();
        assertEquals(context.getString(R.string.quit_lock_toast_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        unlock.onBackPressed();
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void screensLockAfterTenMinutesAway() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged in with no pattern: the set-up screen.
        assertEquals(GestureSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        savePattern();
        GestureLockManager.resetLockEnabled(context);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Drops the intents started during setup, so the null check below sees only what resuming
        // starts.
        shadowOf(home).clearNextStartedActivities();
        // Another package on top while the activity stops makes the app count as sent to the
        // background, and the app's own package is on top again before it comes back.
        Host.showOnTop("com.example.launcher");
        controller.pause().stop();
        Host.showOnTop(context.getPackageName());
        // Nine minutes away is under the limit, so resuming starts no activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        controller.restart().resume();
        assertNull(shadowOf(home).getNextStartedActivity());

        Host.showOnTop("com.example.launcher");
        controller.pause().stop();
        Host.showOnTop(context.getPackageName());
        // Eleven minutes away is past the limit, so resuming starts GestureUnlockActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        controller.restart().resume();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GestureUnlockActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void patternsAreComparedByTheirStoredHash() {
        GestureLockManager.saveGesturePassword(context, "0,0&1,0&2,0&2,1");
        // A pattern string lists x,y cells joined by &, and the stored value differs from the text
        // that was saved.
        assertNotEquals("0,0&1,0&2,0&2,1", GestureLockManager.getSavedGesturePassword(context));
        // Spaces around the input are ignored and a match gives 1, a different pattern gives 2,
        // and once the password is cleared the result is 0.
        assertEquals(1, GestureLockManager.verifyGesturePassword(context, " 0,0&1,0&2,0&2,1 "));
        assertEquals(2, GestureLockManager.verifyGesturePassword(context, "0,0&1,0&2,0"));
        GestureLockManager.clearGesturePassword(context);
        assertEquals(0, GestureLockManager.verifyGesturePassword(context, "0,0&1,0&2,0&2,1"));
    }
}
