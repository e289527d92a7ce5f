/*
 * Pages through a list of image URLs, one zoomable PhotoView per page. Each page is built on
 * demand: a new PhotoView and its attacher are created, Picasso fills the view from the URL at
 * that position, and the view is added to the pager container. destroyItem removes the view again.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter {
    public ArrayList<String> imageUrls;
    private Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns the PhotoView it
        // added.
        return view == object;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    public View createPhotoView(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        // The view starts empty, and the callback refreshes the attacher once the image arrives.
        Picasso.with(context).load(imageUrls.get(position)).into(photoView,
                new ImageLoadCallback(this, attacher));

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
