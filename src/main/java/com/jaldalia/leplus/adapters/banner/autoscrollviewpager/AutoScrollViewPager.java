/*
 * Drives paging with a single Runnable on a main-looper Handler. startAutoScroll schedules it, and
 * each run moves one page on and schedules itself again. A touch down takes it off the queue. The
 * autoScroll flag decides whether lifting the finger puts it back, so after stopAutoScroll touches
 * do not restart it.
 */
package com.jaldalia.leplus.adapters.banner.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Moves to the next page every interval ms between startAutoScroll and stopAutoScroll, and waits
 * while a finger is on it. After the last page it goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 2000;
    private boolean autoScroll;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scrollTask = new ScrollTask();

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first leaves at most one pending, so calling start twice does not
        // double the paging rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter, or with a single page, there is nowhere to move.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // Jumps back to page 0 without animation; e.g. with 4 pages, from page 3 next is 4,
            // which is out of range.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(scrollTask);
        } else if (autoScroll && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // After the finger lifts, a full interval passes before the next turn.
            handler.postDelayed(scrollTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            scrollOnce();
            // The task posts itself again, so paging continues until removeCallbacks takes it off
            // the queue.
            handler.postDelayed(this, interval);
        }
    }
}
