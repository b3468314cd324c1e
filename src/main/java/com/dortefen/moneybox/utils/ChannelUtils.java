/*
 * Finds the distribution channel string by trying three sources in order: a static in-memory copy,
 * then a value in the default SharedPreferences saved under the current version code, then the
 * name of a marker entry under META-INF inside the app's own APK. A channel found in the APK is
 * cached in memory and saved with the version code, so later calls and later launches skip the zip
 * scan until the version code changes. If all three sources give an empty result, the caller's
 * default is returned and nothing is stored.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 工具类，此使用得到渠道的工具类
 */
public class ChannelUtils {

    /**
     * Process-wide cache filled by getChannel; once it is non-empty, it is returned without
     * checking preferences or the APK.
     */
    private static String channel = null;

    /**
     * 获取渠道号，依次从内存、本地存储和apk的META-INF中读取
     *
     * @param context
     * @return string
     */
    public static String getChannel(Context context, String defaultValue) {
        String chanl = null;
        if (!TextUtils.isEmpty(channel)) {
            chanl = channel;
            return chanl;
        }
        chanl = readSavedChannel(context);
        if (!TextUtils.isEmpty(chanl)) {
            channel = chanl;
            return chanl;
        }

        // The same text serves as the entry-name prefix under META-INF and as the preferences key
        // used in saveChannel.
        String key = "moneyboxchannel";
        chanl = readChannelFromApk(context, key);
        if (!TextUtils.isEmpty(chanl)) {
            channel = chanl;
            saveChannel(context, chanl);
            return chanl;
        }

        return defaultValue;

    }


    /**
     * 此方法和获取推广渠道的方法配合使用
     *
     * @param context
     * @return string
     */
    private static String readChannelFromApk(Context context, String key) {
        //从apk包中获取
        String sourceDir = context.getApplicationInfo().sourceDir;
        // Stays empty unless some entry name starts with META-INF/ plus the key; only the first
        // such entry in zip order is used.
        String channelString = "";
        key = "META-INF/" + key;
        //默认放在meta-inf/里， 所以需要再拼接一下路径
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    channelString = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is everything after the first underscore, so an entry
        // META-INF/moneyboxchannel_abc_1 yields abc_1. A name with no underscore, or with nothing
        // after it, splits into fewer than two parts and gives an empty string.
        String[] split = channelString.split("_");
        if (split != null && split.length >= 2) {

            return channelString.substring(split[0].length() + 1);
        }

        return "";
    }

    /**
     * Stores the version code beside the channel so that readSavedChannel can reject the saved
     * value after the version changes.
     */
    private static void saveChannel(Context context, String channelString) {
        SharedPreferences defSharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = defSharedPreferences.edit();

        editor.putString("moneyboxchannel", channelString);
        editor.putInt("moneyboxchannel_version", getAppVersionCode(context));
        editor.commit();
    }

    /**
     * Returns an empty string when the version code can't be read, when none was saved, or when it
     * differs from the current one; each of these cases sends getChannel on to the APK scan.
     */
    private static String readSavedChannel(Context context) {
        SharedPreferences defSharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);

        int appVersionCode = getAppVersionCode(context);
        if (appVersionCode == -1) {
            return "";
        }
        int intValue = defSharedPreferences.getInt("moneyboxchannel_version", -1);
        if (intValue == -1) {
            return "";
        }
        if (appVersionCode != intValue) {
            return "";
        } else {
            String stringValue = defSharedPreferences.getString("moneyboxchannel", "");
            return stringValue;
        }
    }

    /**
     * Returns -1 when this package's info is not found, and readSavedChannel treats that as having
     * no saved channel.
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pInfo = manager.getPackageInfo(context.getPackageName(), 0);
            int version = pInfo.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
