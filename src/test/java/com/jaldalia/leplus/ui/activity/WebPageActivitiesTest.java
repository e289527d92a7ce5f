/*
 * Opens the campaign and "more" WebView screens and checks what they load. page reads the URL each
 * WebView was last asked to load, fetches that URL, and returns the URL, a newline and the body.
 * The assertions can then check where the page came from and what it contains.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The campaign page and the "more" page are web pages of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivitiesTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    private static String page(Activity activity, int webView) throws Exception {
        // Robolectric's WebView fetches nothing; its shadow only records the URL, so the test
        // fetches the page itself.
        String url = shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes the whole stream one token; an empty body makes next throw.
            return url + "\n" + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void theCampaignPageComesFromThisMachine() throws Exception {
        // The "Id" extra 101 must show up as the last part of the page's path.
        Activity activity = Robolectric.buildActivity(CampaignActivitiy.class, new Intent().putExtra("Id", "101")).setup().get();
        String page = page(activity, R.id.web_view_campaign);
        assertTrue(page, page.startsWith("http://localhost/activity/index/101\n"));
        assertTrue(page, page.contains("啤酒节"));
        // The title bar's left button closes the campaign screen.
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMorePageListsTheVenues() throws Exception {
        Activity activity = Robolectric.buildActivity(MeMoreActivitiy.class).setup().get();
        String page = page(activity, R.id.web_more);
        assertTrue(page, page.contains("星光KTV"));
        assertEquals("更多", ((android.widget.TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
