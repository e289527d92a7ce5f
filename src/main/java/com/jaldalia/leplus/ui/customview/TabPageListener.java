/*
 * Page-change callbacks that ViewPagerIndicator forwards to after its own tab and bar updates.
 */
package com.jaldalia.leplus.ui.customview;

public interface TabPageListener {

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
