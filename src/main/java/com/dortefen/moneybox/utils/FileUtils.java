/*
 * File-system helpers that measure free space through StatFs and delete a file or a whole
 * directory tree.
 */
package com.dortefen.moneybox.utils;

import android.os.StatFs;
import android.util.Log;

import java.io.File;

public final class FileUtils {

    public static long getAvailableMb(File dir) {
        if (dir == null || !dir.exists())
            return 0;

        StatFs statfs = new StatFs(dir.getPath());

        long blockSize = statfs.getBlockSize(); //block大小
        long blockCount = statfs.getBlockCount(); //block的数目

        // Block count times block size gives bytes, and two divisions by 1024 give whole
        // megabytes, e.g. 262144 blocks of 4096 bytes is 1073741824 bytes, or 1024 MB; this total
        // is only logged.
        long totalSizeMb = (long) blockCount * blockSize / 1024 / 1024;
        Log.d(dir + "", "block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + totalSizeMb + "MB");

        long availableBlocks = statfs.getAvailableBlocks(); //可用的block数目，
        long mb = (long) availableBlocks * blockSize / 1024 / 1024;
        Log.d(dir + "", "可用的block数目：:" + availableBlocks + ",可用大小:" + mb + "MB");

        return mb;
    }

    /**
     * Children are deleted before the directory itself, because File.delete does not remove a
     * non-empty directory; a path that does not exist returns at once.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists())
            return;

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        file.delete();
    }

}
