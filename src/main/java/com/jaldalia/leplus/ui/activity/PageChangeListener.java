/*
 * Page listener for the image pager that updates the counter text when a page is selected. The
 * scroll callbacks do nothing.
 */
package com.jaldalia.leplus.ui.activity;

import com.jaldalia.leplus.R;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so the first of five pages fills the indicator format with 1 and
        // 5.
        String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager.getAdapter().getCount());
        activity.counterText.setText(text);
    }

    @Override
    public void onPageScrolled(int position, float second, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
