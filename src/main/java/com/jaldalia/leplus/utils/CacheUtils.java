/*
 * Empties three app directories recursively while keeping the directories themselves.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存：设置页统计的内部文件、内部缓存和SD卡缓存
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getFilesDir());
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can return null when shared storage is unavailable, and listFiles
        // returns null for a missing or unreadable directory.
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                // Failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
