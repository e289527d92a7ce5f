/*
 * Keeps SceneFragment's dot indicator in step with the banner pager by folding each selected page
 * onto an image index.
 */
package com.jaldalia.leplus.ui.fragment;

import android.support.v4.view.ViewPager;

public class BannerPageListener implements ViewPager.OnPageChangeListener {

    final SceneFragment fragment;

    public BannerPageListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // We make the indicator scroll "infinitely"
        int imagesLength = fragment.slideImages == null ? 0 : fragment.slideImages.size();
        // Returning on an empty list avoids a modulo by zero. With 3 images, page 7 maps to dot 1.
        if (imagesLength == 0) {
            return;
        }
        fragment.updateIndicator(position % imagesLength);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
