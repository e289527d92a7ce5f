/*
 * One photo in the add-comment grid, pairing its file path with a bitmap.
 */
package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;

class ImageItem {

    final AddCommentActivity activity;

    private String path;
    private Bitmap bitmap;

    public ImageItem(AddCommentActivity activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.bitmap = mBitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Equality and hash both use only path, so two items for the same file are equal even when
     * their bitmaps differ. path must be non-null for either call.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ImageItem imageItem = (ImageItem) object;
        return path.equals(imageItem.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
