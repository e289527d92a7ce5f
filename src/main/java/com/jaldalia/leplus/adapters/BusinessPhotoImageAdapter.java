/*
 * Supplies the images of one business photo post's nine-image grid: each path is loaded with
 * Picasso, and a tap on any image goes to the owning row's list adapter.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.adapters.ninegridimage.NineGridAdapter;

import java.util.List;

class BusinessPhotoImageAdapter extends NineGridAdapter<String> {
    final BusinessPhotoViewHolder owner;

    BusinessPhotoImageAdapter(BusinessPhotoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, int position, List<String> dataList) {
        owner.adapter.openImagePager(position, dataList);
    }

    @Override
    protected void displayImage(Context context, ImageView imageView, String path) {
        // Only the requested URL gets the "-s" suffix, e.g. path "a.jpg" loads "a.jpg-s". The grid
        // data and the list passed to the pager keep the plain path.
        Picasso.with(context).load(new StringBuilder(path).append("-s").toString()).into(imageView);
    }
}
