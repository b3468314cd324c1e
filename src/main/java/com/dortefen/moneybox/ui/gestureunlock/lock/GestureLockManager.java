/*
 * Static gesture-lock state. The gesture is stored only in signed form, through PreferenceUtils. A
 * persisted lock flag and an in-memory background timestamp record when the app went away.
 * markBackground sets both when the screen is off or another package is on top. On return,
 * lockIfNeeded clears the flag if less than ten minutes passed. Otherwise it opens the
 * gesture-setting screen when no gesture is saved, or the unlock screen when the flag is set. Both
 * entry points first pass shouldLock, which needs a logged-in, unregistered account with the lock
 * enabled and a non-splash activity.
 */
package com.dortefen.moneybox.ui.gestureunlock.lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.SplashActivity;
import com.dortefen.moneybox.ui.gesturelocksetting.GestureSettingActivity;
import com.dortefen.moneybox.ui.gestureunlock.GestureUnlockActivity;
import com.dortefen.moneybox.utils.Navigator;
import com.dortefen.moneybox.utils.PreferenceUtils;
import com.dortefen.moneybox.utils.SignatureUtils;

public class GestureLockManager {

	/**
	 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
	 */
	private static final long LOCK_THRESHOLD = 10* 60 * 1000;

	/**
	 * SystemClock.elapsedRealtime at the last qualifying markBackground call; -1 means nothing is
	 * recorded, which resetLockTime restores. Being static, it lasts only as long as the process.
	 */
	private static long backgroundSinceMillis = -1L;

	private static boolean  activityVisible = false;// 判断当前是否有界面可显示，使用静态变量跨activity共享，则需要自己重置

	/**
	 * 判断是否应该显示手势登录的设置界面
	 *
	 * @param activity 当前的activity
	 */
	public static void lockIfNeeded(final Activity activity) {
		if (!shouldLock(activity)) {
			return;
		}

		boolean show = isLockFlagSet(activity);
		// Example: backgrounded at 1,000,000 ms and resumed at 1,300,000 ms gives 1,300,000 -
		// 600,000 = 700,000 < 1,000,000, so the flag is cleared and no lock shows. Resumed at
		// 1,700,000 ms gives 1,100,000, which is not less, so the later branches run.
		if (backgroundSinceMillis != -1 && //已记录进入后台的时间
				SystemClock.elapsedRealtime() - LOCK_THRESHOLD < backgroundSinceMillis) {
			clearLockFlag(activity);
		} else if (verifyGesturePassword(activity, "") == 0) {
			Navigator.startActivity(activity, GestureSettingActivity.class);         // 手势没设置跳转到设置界面
		} else if (show) {
			Navigator.startActivity(activity, GestureUnlockActivity.class);         // 需要显示则显示
		}
	}

	/**
	 * 熄屏或App退到后台时设置上锁标记
	 *
	 * @param activity 设为后台的Activity
	 */
	public static void markBackground(final Activity activity) {
		if (!shouldLock(activity)) {
			return;
		}

		PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Takes the top activity of the device's front task; if its package differs from ours, the
		// app has left the foreground.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String cName = cn.getPackageName();
		if (!pm.isScreenOn() || !(activity.getPackageName().equals(cName.trim()))) {
			setLockFlag(activity);
			// Each qualifying call overwrites the timestamp, so the ten-minute window counts from
			// the latest one.
			backgroundSinceMillis = SystemClock.elapsedRealtime();
		}
	}

	/**
	 * 判断有没有登录以及有没有开启手势登录
	 *
	 * @param activity activity对象
	 * @return 是否应该上锁
	 */
	private static boolean shouldLock(Activity activity) {
		AccountManager session = AccountManager.getInstance(activity);
		// Returns false whenever isRegistered is true, before any other check.
		if (session.isRegistered()) {
			return false;
		}

		if (!isLockEnabled(activity) ||                  // 用户关闭手势
				activity instanceof SplashActivity) {
			return false;
		}

		// A logged-out user also has any pending lock flag cleared here, so the flag no longer
		// calls for the unlock screen.
		if (!session.isLoggedIn()) {
			clearLockFlag(activity);
			return false;
		}

		return true;
	}

	/**
	 * 设置某个activity是否正在显示
	 * @param activityVisible 该activity是否正在显示
	 */
	public static void setActivityVisible(boolean activityVisible) {
		GestureLockManager.activityVisible = activityVisible;
	}

	public static void saveGesturePassword(Context context, String password){
		// Only the signed form is stored; verifyGesturePassword signs its input the same way and
		// compares the two signatures.
		PreferenceUtils.setPatternLockPassword(context,SignatureUtils.sign(password));
	}

	public static void clearGesturePassword(Context context){
		// An empty stored value makes verifyGesturePassword return 0, which lockIfNeeded treats as
		// no gesture set.
		PreferenceUtils.setPatternLockPassword(context,"");
	}

	public static String getSavedGesturePassword(Context context){
		return PreferenceUtils.getPatternLockPassword(context);
	}

	/**
	 * Returns 0 when nothing is saved, 1 when the signed, trimmed input equals the saved
	 * signature, and 2 otherwise.
	 */
	public static int verifyGesturePassword(Context context, String rawPassword){
		String saved = getSavedGesturePassword(context);
		String input = SignatureUtils.sign(rawPassword.trim());
		if(TextUtils.isEmpty(saved))
			return 0;
		else if (saved.equals(input)) {
			return 1;
		} else {
			return 2;
		}
	}

	public static void setLockFlag(Context context){
		PreferenceUtils.setPatternLock(context, true);
	}

	public static void clearLockFlag(Context context){
		PreferenceUtils.setPatternLock(context, false);
	}

	public static boolean isLockFlagSet(Context context){
		return PreferenceUtils.isPatternLock(context);
	}

	public static void setLockEnabled(Context context){
		PreferenceUtils.setPatternLockState(context,true);
	}

	/**
	 * Clears the stored lock-enabled setting rather than writing false.
	 */
	public static void resetLockEnabled(Context context){
		PreferenceUtils.clearPatternLockState(context);
	}

	public static boolean isLockEnabled(Context context){
		return PreferenceUtils.isPatternLockState(context,true);
	}

	public static void resetLockTime() {
		backgroundSinceMillis = -1L;
	}
}
