/*
 * Writes a byte array into a public external storage directory and forwards Uri-to-path lookups to
 * FilePathUtils.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 把数据存为公共目录dirType下的fileName，成功返回true
     */
    public static boolean saveToPublicDir(byte[] data, String fileName, String dirType) {
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        // A missing directory is created; if creation fails the save stops with false.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // An existing file of the same name is overwritten from the start.
            out = new FileOutputStream(new File(dir, fileName));
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e("FileUtil", "save failed", e);
            return false;
        } finally {
            // Closing in finally runs on both paths. A close failure is only printed and does not
            // change the value already returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getImagePath(Context context, Uri uri) {
        return FilePathUtils.getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return FilePathUtils.getPath(context, uri);
    }
}
