/*
 * Opens AboutActivity on the shared ChatFixture setup and checks that its version row shows the IM
 * SDK version. It then picks a log level from the row's dialog and checks three places: the row's
 * text, the level set on TIMManager, and the enum ordinal saved under "loglvl" in the "data"
 * preferences.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.LineControllerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Test
    public void showsVersionsAndKeepsThePickedLogLevel() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(TIMManager.getInstance().getVersion(), ((LineControllerView) about.findViewById(R.id.version_tim)).getContent());
        LineControllerView log = (LineControllerView) about.findViewById(R.id.log_level);
        log.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's item 2 is expected to be WARN, as the assertions below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        assertEquals("WARN", log.getContent());
        assertEquals(TIMLogLevel.WARN, TIMManager.getInstance().getLogLevel());
        // The default of -1 makes a missing key fail the check instead of matching the ordinal of
        // the first level.
        assertEquals(TIMLogLevel.WARN.ordinal(), about.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("loglvl", -1));
    }
}
