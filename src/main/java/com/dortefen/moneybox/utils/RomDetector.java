/*
 * Detects vendor-specific Android builds. isMiui looks in build.prop, through BuildProperties, for
 * any of three keys. hasSmartBar checks by reflection whether Build has a public hasSmartBar
 * method.
 */
package com.dortefen.moneybox.utils;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class RomDetector {

    /**
     * 检查当前的操作系统是不是miui
     */
    public static boolean isMiui() {
        boolean ret = false;
        try {
            final BuildProperties prop = BuildProperties.getInstance();
            // With null as the default, a key counts only if build.prop defines it; an unreadable
            // file gives false.
            ret = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            ret = false;
        }
        return ret;
    }

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static boolean hasSmartBar() {
        try {
            // 通过反射检查Build.hasSmartBar()是否存在
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws rather than return null, so reaching this line means the method
            // exists; it is never invoked.
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }
}
