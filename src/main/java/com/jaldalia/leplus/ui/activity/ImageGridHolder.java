/*
 * Keeps the image and delete views of one grid cell so ImageGridAdapter can reuse them without
 * looking them up again.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.ImageView;

public class ImageGridHolder {

    public ImageView image;
    public ImageView deleteView;

    final ImageGridAdapter adapter;

    public ImageGridHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
