/*
 * Page listener for OtherUserActivity's image pager. On each selection it takes the pager position
 * modulo the number of image URLs and moves the indicator dot there; with three images, position 7
 * selects dot 1. Scroll events do nothing.
 */
package com.jaldalia.leplus.ui.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class OtherUserPageChangeListener implements OnPageChangeListener {
    final OtherUserActivity activity;
    public OtherUserPageChangeListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        int count = this.activity.imageUrls == null ? 0 : this.activity.imageUrls.size();
        this.activity.setCurrentDot(position % count);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
