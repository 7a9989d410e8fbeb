/*
 * Measures and clears the app's cache directories by walking their trees recursively.
 * getTotalCacheSize sums file lengths through getFolderSize and formats the byte total with
 * getFormatSize. clearAllCache walks the same roots through deleteDir. Each method checks the
 * external storage state on its own, so the external cache is included only if storage is mounted
 * when that call runs.
 */
package com.melterix.enjoytimepraisebar.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理: the app's internal cache directory and, when mounted, its external cache directory.
 */
public class DataCleanManager {

    /**
     * Total size of the caches, formatted: "0.0M" when under 1 KB (nothing worth clearing),
     * otherwise in KB, MB or GB with two decimals.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize returns 0 for a null or
            // missing file, so the sum is unaffected.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /** Deletes everything inside the caches (the directories themselves stay). */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Directories are recursed into but return true without being deleted, so nested
     * subdirectories stay behind as empty folders. Only plain files are removed, and a failed
     * delete of one file does not stop the rest.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
            return true;
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Works in powers of 1024. For example, 1536 bytes is 1.5 KB and formats as "1.50KB", while
     * 3145728 bytes is 3072 KB, which is 3 MB, giving "3.00MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.0M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
