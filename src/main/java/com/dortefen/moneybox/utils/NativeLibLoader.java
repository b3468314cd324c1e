/*
 * Makes sure a lib folder under AppInitializer.baseDir holds the native libraries named in
 * requiredLibs. It copies them from /lib/armeabi/ classpath resources when the folder is missing
 * or holds fewer files than the list, and records the outcome through
 * PreferenceUtils.setCopySuccess. A folder with too few files is deleted and extractLibs calls
 * itself, so the second pass takes the missing-folder branch. copyStream does the byte copy for
 * each library.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.util.Log;

import com.dortefen.moneybox.AppInitializer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NativeLibLoader {
    public static final String TAG = NativeLibLoader.class.getSimpleName();
    /**
     * Libraries to copy; their count is also the smallest number of files that counts as a
     * complete folder.
     */
    static final ArrayList<String> requiredLibs = new ArrayList<>();
    static{
        requiredLibs.add("libweibosdkcore.so");
        requiredLibs.add("libcom_wuba_uc_rsa.so");
    }
    public static void deleteDir(Context context, String libDirPath){
        File lib = new File(libDirPath);
        if(lib.exists()){
            FileUtils.deleteRecursively(lib);
        }
    }
    /**
     * Returns 1 when the lib folder was missing or short of libraries and a copy was attempted, 0
     * when it already held them.
     */
    public static int extractLibs(Context context) {
        int libsExtListLen =  requiredLibs.size();
        String libDirPath = AppInitializer.baseDir + "/lib";
        File lib = new File(libDirPath);
        if(!lib.exists()) {
            Log.e(TAG, "" + new RuntimeException("此处是lib文件夹丢失"));
            // If copying any library fails, the whole folder is deleted and failure is recorded,
            // but the method still returns 1.
            try {
                for (String libFileName : requiredLibs) {
                    InputStream in = NativeLibLoader.class.getResourceAsStream("/lib/armeabi/" + libFileName);
                    if (!lib.exists()) {
                        lib.mkdir();
                    }
                    copyStream(in, new File(lib.getAbsolutePath() + "/" + libFileName));
                }
            PreferenceUtils.setCopySuccess(context, true);
            }catch (Exception e){
                deleteDir(context, libDirPath);
                PreferenceUtils.setCopySuccess(context, false);
            }
            return 1;
        }else {
            File[] files = lib.listFiles();
            // A null listing counts as complete; only a readable folder with fewer files than
            // requiredLibs triggers a fresh copy, and the check compares counts, not names.
            if (files == null || files.length >= libsExtListLen) {
                PreferenceUtils.setCopySuccess(context, true);
            }else{
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < files.length; i++) {
                    String name = files[i].getName();
                    builder.append(name).append(" ");
                }

                Log.e(TAG, "" + new RuntimeException("此处是lib中so不全:"+ builder.toString()));
                // Copied again as when the folder is missing.
                deleteDir(context, libDirPath);
                // After the delete the folder no longer exists, so this call returns 1 from the
                // copy branch.
                return extractLibs(context);
            }

            return 0;
        }
    }

    /**
     * Overwrites the file; both input and output are closed here, also when a read or write throws.
     */
    public static void copyStream(InputStream in, File outFile) throws IOException {
        if(!outFile.exists()){
            outFile.createNewFile();
        }
        BufferedInputStream bis = new BufferedInputStream(in);
        FileOutputStream fis = new FileOutputStream(outFile);
        BufferedOutputStream bos = new BufferedOutputStream(fis);
        // Copies in 4096-byte chunks until read returns -1; the flush writes out the last partial
        // buffer before the streams close.
        byte buffer[] = new byte[4096];
        int len = 0;
        try {
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
        } finally {
            bis.close();
            bos.close();
            fis.close();
        }
    }
}
