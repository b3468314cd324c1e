/*
 * Stores the app's login, launch, registration, version and pattern-lock settings in one private
 * SharedPreferences file. Every method opens that file by name, and each setter writes a single
 * key through an editor. Keys for the pattern-lock switch, password and state are suffixed with
 * the phone currently saved by setPhone, so changing the stored phone changes which of those
 * entries are read and written.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPreferences的读写类
 * 
 */
public class PreferenceUtils {

	/**
	 * The one file name shared by every method, so all keys live in the same preferences file.
	 */
	private static final String PREFERENCES_NAME = "com.dortefen.moneybox";

	/**
	 * app_launched
	 * 
	 */
	public static void setAppLaunched(Context context, boolean launched) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("app_launched", launched);
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after this call already sees the new value.
		editor.apply();
	}

	public static boolean isAppLaunched(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads false until setAppLaunched has stored a value.
		return sp.getBoolean("app_launched", false);
	}

	/**
	 * isCopySuccess
	 * 
	 */
	public static void setCopySuccess(Context context, boolean isCopySuccess) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("is_copy_success", isCopySuccess);
		editor.apply();
	}

	/**
	 * ppu
	 * 
	 */
	public static void setPpu(Context context, String ppu) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("PPU", ppu);
		editor.apply();
	}

	public static String getPpu(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns an empty string when no PPU is stored, including after clearPpu.
		return sp.getString("PPU", "");
	}

	public static void clearPpu(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Removing the key, rather than storing an empty value, makes getPpu fall back to its
		// default.
		editor.remove("PPU");
		editor.apply();
	}

	/**
	 * phone
	 * 
	 */
	public static void setPhone(Context context, String phone) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("phone", phone);
		editor.apply();
	}

	public static String getPhone(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The pattern-lock keys below append this value, so it must be saved before the lock
		// settings for that phone are read or written.
		return sp.getString("phone", "");
	}

	/**
	 * 手势密码是否打开
	 * 
	 */
	public static void setPatternLock(Context context, boolean locked) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// The key is the prefix plus the current phone, giving each stored phone its own switch.
		editor.putBoolean("patternlock" + getPhone(context), locked);
		editor.apply();
	}

	public static boolean isPatternLock(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so the lock counts as on for a phone until it is turned off
		// explicitly.
		return sp.getBoolean("patternlock" + getPhone(context), true);
	}

	/**
	 * 手势密码
	 * 
	 */
	public static void setPatternLockPassword(Context context, String password) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("patternlockpassword" + getPhone(context), password);
		editor.apply();
	}

	public static String getPatternLockPassword(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Returns an empty string when no password has been saved for the current phone.
		return sp.getString("patternlockpassword" + getPhone(context), "");
	}

	/**
	 * isPatternLockState
	 * 
	 */
	public static void setPatternLockState(Context context, boolean state) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("patternlockstate" + getPhone(context), state);
		editor.apply();
	}

	public static void clearPatternLockState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// After removal, isPatternLockState returns whatever default its caller passes.
		editor.remove("patternlockstate" + getPhone(context));
		editor.apply();
	}

	public static boolean isPatternLockState(Context context, boolean defaultvalue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The caller chooses the fallback for a phone with no saved state.
		return sp.getBoolean("patternlockstate" + getPhone(context), defaultvalue);
	}

	/**
	 * isRegistered
	 * 
	 */
	public static void setRegistered(Context context, boolean state) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isRegister", state);
		editor.apply();
	}

	public static boolean isRegistered(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Stays false until setRegistered stores true, and returns to false after clearRegistered.
		return sp.getBoolean("isRegister", false);
	}

	public static void clearRegistered(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.remove("isRegister");
		editor.apply();
	}

	/**
	 * isNewVersion
	 * 
	 */
	public static void setNewVersion(Context context, boolean state) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("isNewVersion", state);
		editor.apply();
	}

	public static boolean isNewVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Reads false until setNewVersion has stored a value.
		return sp.getBoolean("isNewVersion", false);
	}
}
