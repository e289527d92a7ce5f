/*
 * Tests the first-run guide, without a backend. With the "isFirst" preference unset, the guide
 * shows a three-page pager, and the last page's launch button opens SplashActivity, finishes the
 * guide and stores isFirst=false. With isFirst already false, creating the guide goes straight to
 * the splash screen.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuidActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
    }

    @Test
    public void firstRunShowsThreePagesAndTheLastOneOpensTheSplash() {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_splash_screen);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last page and idles the looper so that page is laid out before its button
        // is clicked.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.button_launch).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default is true, so this passes only if the guide actually wrote false.
        assertFalse(guide.getSharedPreferences("isFirst", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    @Test
    public void laterRunsGoStraightToTheSplash() {
        // commit() writes synchronously, so the flag is stored before the activity reads it during
        // setup().
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
