/*
 * Holds one grid cell's image and delete views.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.ImageView;

public class PhotoGridViewHolder {
    public ImageView image;
    public ImageView deleteView;
    /**
     * Reference to the adapter that created this holder.
     */
    final PhotoWallGridAdapter adapter;

    public PhotoGridViewHolder(PhotoWallGridAdapter adapter) {
        this.adapter = adapter;
    }
}
