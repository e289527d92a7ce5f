/*
 * Holds one photo cell's image view. bind uses Picasso to load into it the URL of the owning
 * adapter's photo at the index, with "-s" appended.
 */
package com.jaldalia.leplus.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

class PhotoViewHolder {

    LinearLayout container;
    ImageView image;
    final PhotoAdapter adapter;

    PhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    protected void bind(int index, Object data) {
        Picasso.with(adapter.context).load(new StringBuilder(adapter.photos.get(index).getPhotoUrl()).append("-s").toString()).into(image);
    }
}
