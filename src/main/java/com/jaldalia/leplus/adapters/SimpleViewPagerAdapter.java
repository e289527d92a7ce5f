/*
 * Pages over a fixed list of ready-made views. A page's view is added to the ViewPager when the
 * page is created and removed when it is destroyed, and each page's key object is the view itself,
 * which isViewFromObject compares by identity.
 */
package com.jaldalia.leplus.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimpleViewPagerAdapter extends PagerAdapter {

    private List<View>views;

    public SimpleViewPagerAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            // A view may still sit in another parent. All of that parent's children are removed
            // first, because adding a view that already has a parent throws. Any exception is
            // printed, and the view is still returned.
            ViewGroup parent = (ViewGroup)views.get(position).getParent();
            if (parent != null){
                parent.removeAllViews();
            }
            ((ViewPager)container).addView(views.get(position), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        try {
            ((ViewPager)container).removeView(views.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return views.size();
    }
}
