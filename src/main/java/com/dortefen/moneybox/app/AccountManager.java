package com.dortefen.moneybox.app;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.moneybox.utils.PreferenceUtils;

/**
 * 账户信息：登录凭证(PPU)、手机号以及几个状态标记，都保存在PreferenceUtils中
 */
public class AccountManager {

    private final Context context;

    private AccountManager(Context context) {
        // The application context is kept so that a short-lived wrapper never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Not a singleton: every call builds a new wrapper, and all wrappers share the same stored
     * preferences.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    /**
     * Never null: an empty string when logged out.
     */
    public String getToken() {
        return PreferenceUtils.getPpu(context);
    }

    public void setToken(String token) {
        PreferenceUtils.setPpu(context, token);
    }

    public void clearToken() {
        PreferenceUtils.clearPpu(context);
    }

    /**
     * A null or empty PPU both count as logged out.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getPhone() {
        return PreferenceUtils.getPhone(context);
    }

    public void setPhone(String phone) {
        PreferenceUtils.setPhone(context, phone);
    }

    /**
     * Set when a registration succeeds and cleared at every start, at gesture set-up and at
     * logout; while it is set the gesture lock stays off.
     */
    public boolean isRegistered() {
        return PreferenceUtils.isRegistered(context);
    }

    public void setRegistered(boolean registered) {
        PreferenceUtils.setRegistered(context, registered);
    }

    public void clearRegistered() {
        PreferenceUtils.clearRegistered(context);
    }

    /**
     * The new-version marker: the update checks set and clear it.
     */
    public boolean isNewVersion() {
        return PreferenceUtils.isNewVersion(context);
    }

    public void setNewVersion(boolean newVersion) {
        PreferenceUtils.setNewVersion(context, newVersion);
    }
}
