/*
 * Caches a grid cell's photo and delete image views in the view's tag, so recycled cells skip
 * findViewById.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.ImageView;

public class PhotoViewHolder {
    public ImageView imageView;
    public ImageView deleteButton;

    final PhotoGridAdapter adapter;

    public PhotoViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

}
