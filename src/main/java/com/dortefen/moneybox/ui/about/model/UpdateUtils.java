/*
 * Helpers for the update flow: opening a download link in whatever app handles ACTION_VIEW, and
 * comparing two dotted version strings.
 */
package com.dortefen.moneybox.ui.about.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.moneybox.utils.ToastUtils;

public class UpdateUtils {
    public static void openDownloadUrl(String url, Context context){
        // A null or empty url shows a toast instead of starting an activity.
        if(TextUtils.isEmpty(url)){
            ToastUtils.showLongToast(context, "下载地址有误");
        }else{
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            context.startActivity(intent);
        }
    }

    /**
     * Compares dot-separated numeric segments left to right, and the first unequal pair decides;
     * old "1.2.3" against new "1.3.0" gives true at the second segment. When all shared segments
     * match, the result stays false, so "1.2" against "1.2.1" is not newer.
     */
    public static boolean isNewerVersion(String oldVersion, String newVersion){
        boolean result = false;
        String[] oldVersionArr = oldVersion.split("\\.");
        String[] newVersionArr = newVersion.split("\\.");
        for(int i = 0;i < oldVersionArr.length && i < newVersionArr.length; i++){
            // A non-numeric segment makes parseInt throw NumberFormatException.
            int oldV = Integer.parseInt(oldVersionArr[i]);
            int newV = Integer.parseInt(newVersionArr[i]);
            if(newV > oldV){
                result = true;
                break;
            }else if(newV < oldV){
                result = false;
                break;
            }else{
                continue;
            }
        }

        return result;
    }
}
