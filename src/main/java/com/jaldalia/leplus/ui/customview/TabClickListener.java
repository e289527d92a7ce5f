/*
 * Tapping a tab moves the indicator's ViewPager to that tab's index; viewPager must already be set
 * through setViewPager.
 */
package com.jaldalia.leplus.ui.customview;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final ViewPagerIndicator indicator;
    final int tabIndex;

    TabClickListener(ViewPagerIndicator indicator, int tabIndex) {
        this.indicator = indicator;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        indicator.viewPager.setCurrentItem(tabIndex);
    }
}
