/*
 * Picks a cache directory named umeng_cache under external storage, or under the data directory
 * when no external path is reported, records it in CacheConfig.cacheDir, creates it if absent and
 * then trims it. initCache and reset run the same steps. trimCache totals the file sizes and
 * either keeps every file or deletes every file, using getAvailableSpaceMb for the free-space test
 * and FileTimeComparator to put older files first.
 */
package com.umeng.socialize.b.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CacheUtils {
    public static void initCache() {
        File cacheDir;
        // External storage is chosen only when its directory exists and its path string is
        // non-empty; otherwise the data directory root is used.
        boolean useExt = Environment.getExternalStorageDirectory() != null
                && !TextUtils.isEmpty(Environment.getExternalStorageDirectory()
                .getPath());
        String cachedir;
        String v = "umeng_cache";
        String tp = File.separator;
        if (useExt) {
            cacheDir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + tp + v + tp);
            cachedir = Environment.getExternalStorageDirectory().getPath() + tp
                    + v + tp;

        } else {
            cacheDir = new File(Environment.getDataDirectory().getPath() + tp
                    + v + tp);
            cachedir = Environment.getDataDirectory().getPath() + tp + v + tp;

        }
        // The recorded path always ends with File.separator, for example <root>/umeng_cache/, so a
        // file name can be appended directly.
        CacheConfig.cacheDir = cachedir;

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        try {
            // Any exception from trimming is logged and swallowed, so initCache still returns
            // normally.
            trimCache(cachedir);
        } catch (Exception e) {
            SLog.error(e);
        }
    }

    private static void trimCache(String dir) {
        // listFiles gives null for a missing or unreadable directory; both that case and an empty
        // directory leave the cache untouched.
        File[] files = new File(dir).listFiles();
        if (files != null && files.length != 0) {
            int size = 0;
            for (int i = 0; i < files.length; i++) {
                size += files[i].length();
            }

            // the whole cache is cleared when it holds any data or free space drops below 40 MB
            if (size <= 0 && 40 <= getAvailableSpaceMb()) {
                return;
            }

            // removeFactor equals the file count, so once past the early return every file is
            // deleted, oldest first; e.g. three files of 1, 2 and 5 bytes total 8, which is above
            // 0, so all three go.
            int removeFactor = files.length;
            Arrays.sort(files, new FileTimeComparator());
            for (int i = 0; i < removeFactor; i++) {
                files[i].delete();

            }
        }
    }

    /**
     * Converts the free bytes on external storage to whole megabytes: 20,000 available blocks of
     * 4,096 bytes is 81,920,000 bytes, 78.125 MB, returned as 78.
     */
    private static int getAvailableSpaceMb() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        double sdFreeMB = ((double) sf.getAvailableBlocks() * (double) sf
                .getBlockSize()) / (1024 * 1024);

        return (int) sdFreeMB;
    }

    private static class FileTimeComparator implements Comparator<Object> {

        @Override
        public int compare(Object object, Object object2) {
            // Casts without checks, so only arrays of File may be sorted with this comparator.
            return compareByTime((File) object, (File) object2);
        }

        /**
         * Orders by lastModified ascending, so older files come first; equal timestamps compare as
         * 0.
         */
        public int compareByTime(File file, File file2) {
            if (file.lastModified() > file2.lastModified()) {
                return 1;
            } else if (file.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }

    }

    /**
     * Reruns the full initialization, which reassigns CacheConfig.cacheDir and trims again.
     */
    public static void reset() {
        initCache();
    }

}
