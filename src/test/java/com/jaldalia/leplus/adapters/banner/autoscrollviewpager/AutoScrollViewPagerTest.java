/*
 * Checks that the auto-scrolling pager advances one page per 2,000 ms on the main looper clock. It
 * keeps counting upward through an infinite banner's huge page count and stops when told. A finite
 * banner wraps from its last page to the first.
 */
package com.jaldalia.leplus.adapters.banner.autoscrollviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jaldalia.leplus.adapters.banner.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoScrollViewPagerTest {

    private final List<String> urls = Arrays.asList("file:///banner/0.png", "file:///banner/1.png", "file:///banner/2.png");

    private AutoScrollViewPager pager(boolean infinite) {
        AutoScrollViewPager pager = new AutoScrollViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new BannerAdapter(RuntimeEnvironment.getApplication(), urls).setInfiniteLoop(infinite));
        pager.setInterval(2000);
        return pager;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void infiniteBannerKeepsTurningForwardUntilStopped() {
        AutoScrollViewPager pager = pager(true);
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        // Integer.MAX_VALUE / 2 rounded down to a multiple of three; 1073741823 already is one, so
        // start shows banner 0.
        int start = 1073741823 - 1073741823 % urls.size();
        pager.setCurrentItem(start);
        pager.startAutoScroll();

        idle(1999);
        assertEquals(start, pager.getCurrentItem());
        // The first move comes at exactly 2,000 ms; 4,000 ms more give two further pages, so the
        // pager is at start + 3.
        idle(1);
        idle(4000);
        assertEquals(start + 3, pager.getCurrentItem());
        // start + 3 is again a multiple of three, so the first banner is back.
        assertEquals(0, pager.getCurrentItem() % urls.size());

        pager.stopAutoScroll();
        // Six seconds would be three more moves if the timer were still running.
        idle(6000);
        assertEquals(start + 3, pager.getCurrentItem());
    }

    @Test
    public void finiteBannerWrapsFromLastPageToFirst() {
        AutoScrollViewPager pager = pager(false);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.startAutoScroll();

        idle(2000);

        assertEquals(0, pager.getCurrentItem());
    }
}
