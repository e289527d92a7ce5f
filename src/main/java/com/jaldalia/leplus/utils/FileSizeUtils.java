/*
 * Sums file sizes under a path recursively and formats a byte count in steps of 1024.
 */
package com.jaldalia.leplus.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件夹大小的计算与显示
 */
public class FileSizeUtils {

    /**
     * 递归累加目录下所有文件的大小，目录不存在时为0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例：512 -> "512B"，1536 -> "1.5KB"，3145728 -> "3MB"
     */
    public static String formatFileSize(long size) {
        // The pattern keeps at most two decimals and drops trailing zeros: 1500000 bytes gives
        // 1500000 / 1048576 = 1.43, shown as 1.43MB.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
