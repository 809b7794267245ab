/*
 * Resolves the app's image folder on external storage, writes byte arrays to files and formats
 * byte counts as readable sizes.
 */
package com.bravonor.zhizunkabao.utils;

import android.os.Environment;

import com.bravonor.zhizunkabao.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 应用的图片目录，以/结尾
     */
    public static String getAppFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.APP_TEPM_IMG_STORAGE;
    }

    public static File byte2File(byte[] bytes, String filePath) throws IOException {
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Creates any missing parent folders first, because opening the stream fails when its
        // directory does not exist.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // An existing file at this path is truncated and overwritten.
        FileOutputStream output = new FileOutputStream(file);
        try {
            output.write(bytes);
        } finally {
            output.close();
        }
        return file;
    }

    public static File byte2File(byte[] bytes, String dirPath, String fileName) throws IOException {
        return byte2File(bytes, new File(dirPath, fileName).getAbsolutePath());
    }

    /**
     * 文件大小转为B、KB、MB、GB
     */
    public static String formatSize(long size) {
        // "0.##" keeps at most two decimals and drops trailing zeros. For example, 1536 becomes
        // "1.5KB", 2048 becomes "2KB" and 1023 becomes "1023B".
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the comparison does
            // not overflow.
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
