/*
 * Base adapter for the nine-grid view. Subclasses must load each item into an ImageView, and may
 * override how cells are created (a centre-cropped GridImageView by default) and how clicks are
 * handled (nothing by default).
 */
package com.jaldalia.leplus.adapters.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridAdapter<T> {

    protected abstract void displayImage(Context context, ImageView imageView, T url);

    protected ImageView createImageView(Context context) {
        ImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected void onItemImageClick(Context context, int index, List<T> list) {

    }
}
