/*
 * Pairs a chosen photo's file path, which duplicate checks, deletion and gallery preselection
 * compare, with the bitmap decoded for its grid cell.
 */
package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;

class PhotoItem {
    final OrderCommentActivity activity;
    private Bitmap bitmap;
    private String path;

    public PhotoItem(OrderCommentActivity activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return this.path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
