/*
 * Supplies banner pages to a ViewPager. instantiateItem adds a new center-cropped ImageView that
 * Picasso fills, and destroyItem removes it. The view itself serves as the page key.
 * SlideAutoLoopView turns looping on through setInfiniteLoop.
 */
package com.jaldalia.leplus.adapters.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One image per page. With infinite loop on, the pager holds Integer.MAX_VALUE pages and page p
 * shows image p % size.
 */
public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private boolean isInfiniteLoop;

    public BannerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public BannerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Does the same as setInfiniteLoop; both return this so the call can be chained after the
     * constructor.
     */
    public BannerAdapter setLooping(boolean looping) {
        setInfiniteLoop(looping);
        return this;
    }

    /**
     * The index of the image shown at a pager position.
     */
    private int getImageIndex(int position) {
        // With looping on, the position wraps round the list; e.g. with 3 images, position
        // 1073741823 gives 1073741823 % 3 = 0, the first image.
        return isInfiniteLoop ? position % imageUrls.size() : position;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages even with looping on, so instantiateItem never reaches the
        // modulo with a size of zero.
        return isInfiniteLoop && imageUrls.size() > 0 ? Integer.MAX_VALUE : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(imageUrls.get(getImageIndex(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }
}
