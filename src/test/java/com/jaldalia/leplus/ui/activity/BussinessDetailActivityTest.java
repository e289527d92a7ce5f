/*
 * Checks the venue detail screen for business 1: the labels filled from the backend, the banner
 * tap that opens its campaign, the follow toggle, and the buttons that open the venue's other
 * screens. open() builds the activity from a Bussiness parsed from JSON and waits for the
 * activity's detail field, so each test sees fetched data and not only the card passed in the
 * intent. Each test signs up its own user first, so follow state from one test does not reach
 * another.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.utils.JsonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class BussinessDetailActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    static BussinessDetailActivity open() throws Exception {
        // The card carries only the id, name, follow count and logo; the address, hours and notice
        // asserted later can only come from the fetch that fills detail.
        Bussiness card = JsonUtils.fromJson("{\"BusinessId\":1,\"BusinessName\":\"蓝调酒吧\",\"FollowCount\":0,"
                + "\"BusinessLogo\":\"http://media.service.example/biz/1-logo.png\"}", Bussiness.class);
        final BussinessDetailActivity activity = Robolectric.buildActivity(BussinessDetailActivity.class,
                new Intent().putExtra("bussiness", card)).setup().get();
        // setup() returns before the detail request completes; without this wait the text checks
        // would read unfilled views.
        WalletFixture.await(() -> activity.detail != null);
        return activity;
    }

    private static String text(BussinessDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePageShowsTheVenueAndItsCampaign() throws Exception {
        WalletFixture.signUp("游客");
        BussinessDetailActivity activity = open();
        assertEquals("蓝调酒吧", text(activity, R.id.name_text));
        assertEquals("天河区体育西路88号", text(activity, R.id.address_text));
        assertEquals("19:00-02:00", text(activity, R.id.business_time_text));
        assertEquals("周五周六现场乐队，21:30摇一摇抽奖", text(activity, R.id.notice_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_banner_view).getVisibility());

        View banner = activity.findViewById(R.id.main_banner_view);
        // A down at (20,20) and an up at the same point 50 ms later form a tap, which should start
        // the campaign screen with the campaign id "101" as a string extra.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
        Intent campaign = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignActivitiy.class.getName(), campaign.getComponent().getClassName());
        assertEquals("101", campaign.getStringExtra("Id"));
    }

    @Test
    public void followThenUnfollow() throws Exception {
        WalletFixture.signUp("粉丝");
        final BussinessDetailActivity activity = open();
        activity.findViewById(R.id.follow_button).performClick();
        // The click only starts the request, so the count is read once hasFollow flips; it reads
        // "1人" because the card started at FollowCount 0.
        WalletFixture.await(() -> activity.hasFollow);
        assertEquals("1人", text(activity, R.id.follow_number_text));
        // A second activity fetches the detail again, showing that the follow was stored by the
        // backend and not just in this screen.
        assertTrue(open().detail.isHasFollow());

        activity.findViewById(R.id.follow_button).performClick();
        // Tapping again must undo the follow and bring the count back to "0人".
        WalletFixture.await(() -> !activity.hasFollow);
        assertEquals("0人", text(activity, R.id.follow_number_text));
    }

    @Test
    public void theButtonsOpenTheVenuesScreens() throws Exception {
        WalletFixture.signUp("游客");
        BussinessDetailActivity activity = open();
        ShadowActivity screen = shadowOf(activity);
        // The two arrays are matched by index: tapping buttons[i] must start the screen named
        // expected[i].
        String[] expected = {"MallActivity", "ReservationActivity", "MakeFriendActivity", "PhotoVideoActivity",
                "ShakeGameActivity", "AddCommentActivity", "RefreshLoadMoreActivity"};
        int[] buttons = {R.id.shop_button, R.id.rsvt_button, R.id.mkfr_button, R.id.phot_button, R.id.shak_button,
                R.id.add_comment_button, R.id.layout_comment_counter};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent next = screen.getNextStartedActivity();
            assertEquals("com.jaldalia.leplus.ui.activity." + expected[i], next.getComponent().getClassName());
            // The extra key differs by target: index 2 (MakeFriendActivity) uses BusinessId,
            // indexes 5 and 6 (the comment screens) use id, and the rest use bussinessId; each
            // must carry "1".
            assertEquals("1", next.getExtras().getString(i == 2 ? "BusinessId" : i >= 5 ? "id" : "bussinessId"));
        }
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
