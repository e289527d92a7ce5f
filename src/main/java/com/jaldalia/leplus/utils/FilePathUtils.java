/*
 * Turns a Uri into a filesystem path, asking the content resolver only for content Uris.
 */
package com.jaldalia.leplus.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri转文件路径
 */
public class FilePathUtils {

    /**
     * file://和无scheme的Uri直接取路径，content://的Uri查询媒体库的文件路径，查不到返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any non-content scheme, http included, just yields the Uri's path part.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is requested and the first row's value is returned. The cursor is
        // closed in finally on every path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
