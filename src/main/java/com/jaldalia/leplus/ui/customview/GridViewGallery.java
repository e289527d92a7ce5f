/*
 * Lays out a list as pages of eight cells in a ViewPager, with one four-column GridView per page.
 * Each grid gets its own GiftPageAdapter, built with the whole list and that page's index. A dot
 * per page marks the current page. Taps on any grid come back through onItemClick, which turns the
 * cell index into one over the whole list before calling the registered listener.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GiftPageAdapter;
import com.jaldalia.leplus.adapters.SimpleViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged gift grid: pageSize gifts per page (columns per row), one GridView per page in a
 * ViewPager, and a dot row for the current page. Clicks report the position over all pages.
 */
public class GridViewGallery extends LinearLayout implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    private static final int columns = 4;
    private static final int pageSize = 8;

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private OnGalleryItemClickListener listener;

    public GridViewGallery(Context context, List<?> items) {
        super(context);
        View container = LayoutInflater.from(context).inflate(R.layout.photo_wall_container, null);
        viewPager = (ViewPager) container.findViewById(R.id.photo_wall_viewpager);
        dotLayout = (LinearLayout) container.findViewById(R.id.top_layout);
        addView(container);

        // Ceiling division: 10 items give (10 + 7) / 8 = 2 pages and 8 items give 1. An empty list
        // gives 0, which leaves no grids and a hidden dot row.
        int pageCount = (items.size() + pageSize - 1) / pageSize;
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            View page = LayoutInflater.from(context).inflate(R.layout.grid_photo_wall_layout, null);
            GridView grid = (GridView) page.findViewById(R.id.gv_photo);
            grid.setNumColumns(columns);
            grid.setAdapter(new GiftPageAdapter(context, items, i, pageSize));
            grid.setOnItemClickListener(this);
            pages.add(grid);
        }
        viewPager.setAdapter(new SimpleViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(this);

        dotLayout.removeAllViews();
        // With only one page there is nothing to switch to, so the dots show only from two pages
        // up.
        dotLayout.setVisibility(pageCount > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            // Dot size and margins are raw pixels. The first dot starts focused to match the
            // pager's initial page 0.
            LayoutParams lp = new LayoutParams(15, 15);
            lp.setMargins(3, 0, 3, 0);
            dot.setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
            dotLayout.addView(dot, lp);
        }
    }

    public void setOnItemClickLitener(OnGalleryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The grid reports its own cell index, so the current page's offset is added back:
            // cell 2 on page 1 becomes 1 * 8 + 2 = 10.
            listener.onItemClick(view, viewPager.getCurrentItem() * pageSize + position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Dots were added one per page in page order, so child index i matches page i.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            dotLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
