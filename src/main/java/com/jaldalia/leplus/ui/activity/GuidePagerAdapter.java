/*
 * Pager adapter that serves the guide screens from a fixed fragment array, one page per element.
 */
package com.jaldalia.leplus.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final GuidActivity activity;

    Fragment[] fragments;

    public GuidePagerAdapter(GuidActivity activity, FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be below the array length, which getCount reports.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // A null array gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.length;
    }

}
