/*
 * Picks a cache directory, preferring app-specific external storage.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录
 */
public class DiskCacheUtils {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * SD卡可用时用SD卡上的缓存目录，否则用内部缓存目录
     */
    public static File getDiskCacheDir(Context context) {
        // Both checks are needed because getExternalCacheDir may still return null while the state
        // reads mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }
}
