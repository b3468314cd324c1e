/*
 * Reads facts about this app and other installed packages through PackageManager and
 * TelephonyManager. The version getters both go through getPackageInfo, which looks up this app's
 * own package and returns null if that lookup throws. isInstalled asks for another package by name
 * and treats NameNotFoundException as not installed. Every method is static, and the class keeps
 * no state.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * App一些常用的信息
 */
public class AppInfo {

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getDeviceId(Context context) {
            return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * Any exception is caught and only its stack trace is printed, so the result is null whenever
     * the lookup fails.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * A null or empty name returns false without a query; GET_UNINSTALLED_PACKAGES also matches
     * packages removed while keeping their data.
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(packageName)) {
            ApplicationInfo appInfo = null;
            try {
                PackageManager pms = context.getPackageManager();
                appInfo = pms.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (appInfo != null) {
                isInstalled = true;
            }

        }
        return isInstalled;

    }
}
