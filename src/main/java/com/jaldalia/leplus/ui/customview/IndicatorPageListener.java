/*
 * Relays ViewPager page events to a ViewPagerIndicator: scrolling moves its bar, selection
 * recolours its tabs, and each event then goes on to the indicator's own TabPageListener when one
 * is set.
 */
package com.jaldalia.leplus.ui.customview;

import android.support.v4.view.ViewPager;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final ViewPagerIndicator indicator;

    IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.updateIndicatorPosition(position, positionOffset);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every tab returns to the normal colour first, so only the new page's tab stays
        // highlighted.
        indicator.resetTabColors();
        indicator.highlightTab(position);

        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
