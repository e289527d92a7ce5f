/*
 * Builds on AutoScrollViewPager. setData installs a looping BannerAdapter, parks the pager
 * mid-range on a page that maps to image 0, and starts auto scroll. A page change listener moves
 * the indicator to position % count. A GestureDetector, fed from dispatchTouchEvent, turns single
 * taps into onPageClick with that same index.
 */
package com.jaldalia.leplus.adapters.banner.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.jaldalia.leplus.adapters.banner.BannerAdapter;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Endless image banner: turns every mDuration ms, each turn taking speed ms, keeps a FlowIndicator
 * on the current image and reports taps with the image index.
 */
public class SlideAutoLoopView extends AutoScrollViewPager {

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    private FlowIndicator indicator;
    private int count;
    private OnPageClickListener pageClickListener;
    private GestureDetector tapDetector;

    public SlideAutoLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new TapListener());
        addOnPageChangeListener(new IndicatorListener());
    }

    public void setmDuration(int duration) {
        setInterval(duration);
    }

    /**
     * Sets how long one turn takes, through ViewPager's own scroller.
     */
    public void setSpeed(int speed) {
        try {
            // mScroller is a private ViewPager field; if it cannot be found or set, the exception
            // is printed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext(), speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(FlowIndicator indicator, List<String> imageUrls, int count) {
        this.indicator = indicator;
        this.count = count;
        setAdapter(new BannerAdapter(getContext(), imageUrls).setInfiniteLoop(true));
        int start = Integer.MAX_VALUE / 2;
        // Rounds the middle down to a multiple of count so the first page shows image 0; e.g.
        // count 4 gives 1073741823 - 3 = 1073741820. count must equal imageUrls.size(), or the
        // indicator and tap index drift from the image shown.
        setCurrentItem(start - start % count, false);
        // Sets the indicator for the starting page directly instead of waiting for a page change.
        indicator.setSeletion(0);
        startAutoScroll();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the pager but only watches; the pager's own touch
        // handling is unchanged.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private class IndicatorListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (indicator != null) {
                // Maps the huge pager position back to an image index; e.g. 1073741821 % 4 = 1.
                indicator.setSeletion(position % count);
            }
        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (pageClickListener != null && count > 0) {
                pageClickListener.onPageClick(SlideAutoLoopView.this, getCurrentItem() % count);
            }
            // The return value is ignored, because dispatchTouchEvent does not use the detector's
            // result.
            return false;
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int duration;

        FixedSpeedScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignores the duration ViewPager asks for and always uses the one passed to setSpeed.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
