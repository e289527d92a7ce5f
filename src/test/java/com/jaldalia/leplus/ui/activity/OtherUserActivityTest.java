/*
 * Tests another user's profile screen with no backend: everything the screen shows comes from a
 * UserInfo and a photo-URL list passed in the intent. open() sets the current user's id to "1", so
 * the id given for the profile decides whether it is that user or someone else. The write button
 * then leads to a chat for a friend, to a friend request for anyone else, or to a toast for
 * oneself. A delete-friend broadcast turns a friend back into a stranger for that button.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.ChatActivity;
import com.jaldalia.leplus.utils.BirthdayUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherUserActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
    }

    /**
     * Builds the profile intent: "otherUser" carries the user, "urls" the banner photos (possibly
     * none), and "BusinessId" is fixed to "3" so the friend-request test can check it is passed
     * on.
     */
    static OtherUserActivity open(String id, boolean friend, String... photos) {
        // The signed-in user is a shared singleton; setting its id here makes the id "1" mean
        // "oneself" in every test.
        UserInfo.getInstance().setId("1");
        UserInfo u = new UserInfo();
        u.setId(id);
        u.setAccountName("小美");
        u.setBirthday("1995-06-01");
        u.setRole(2);
        u.setIsFriend(friend);
        u.setOccupation("设计师");
        u.setWallImg("");
        Intent intent = new Intent().putExtra("otherUser", u).putExtra("urls", new ArrayList<>(Arrays.asList(photos)))
                .putExtra("BusinessId", "3");
        return Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
    }

    /**
     * Package-visible so other tests in the package can read texts the same way.
     */
    static String text(OtherUserActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsItsPhotoBannerAndDetails() {
        OtherUserActivity a = open("7", false, "http://media.service.example/a.png", "http://media.service.example/b.png");
        // One indicator dot per photo URL: two URLs give two dots.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_indicator_dots)).getChildCount());
        assertEquals("小美", text(a, R.id.tv_account_name));
        // Age is compared with BirthdayUtils' own result because it changes with today's date; a
        // fixed number would break over time.
        assertEquals(BirthdayUtils.calculateAgeFromDate("1995-06-01"), text(a, R.id.tv_age));
        // The birthday field shows the star sign for 1995-06-01 rather than the date itself.
        assertEquals("双子座", text(a, R.id.tv_birthday));
        assertEquals("设计师", text(a, R.id.tv_occupation));
        a.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileWithoutPhotosStillOpens() {
        OtherUserActivity a = open("7", false);
        // With an empty URL list the banner has no dots, and the rest of the profile still shows.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ll_indicator_dots)).getChildCount());
        assertEquals("小美", text(a, R.id.tv_account_name));
    }

    @Test
    public void aFriendGetsAChatOthersARequestAndOneselfATease() {
        OtherUserActivity friend = open("7", true, "http://media.service.example/a.png");
        friend.findViewById(R.id.iv_write).performClick();
        Intent chat = shadowOf(friend).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the friend's id in "mIdentify".
        assertEquals("7", chat.getStringExtra("mIdentify"));

        OtherUserActivity stranger = open("8", false);
        stranger.findViewById(R.id.iv_write).performClick();
        Intent request = shadowOf(stranger).getNextStartedActivity();
        assertEquals(ConfirmFriendActivity.class.getName(), request.getComponent().getClassName());
        // A stranger gets a friend request addressed to their id in "SendTo", with the business id
        // passed on from the profile intent.
        assertEquals("8", request.getStringExtra("SendTo"));
        assertEquals("3", request.getStringExtra("BusinessId"));

        OtherUserActivity self = open("1", false);
        self.findViewById(R.id.iv_write).performClick();
        // The profile id "1" equals the signed-in id set in open(), so no screen is started and
        // only a toast shows.
        assertEquals("不要太自恋了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemovedFriendGetsARequestInstead() {
        OtherUserActivity a = open("7", true);
        // The broadcast names the removed friend by "identifier"; the main looper is idled so the
        // receiver runs before the click.
        a.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_DELETEFRIEND").putExtra("identifier", "7"));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.iv_write).performClick();
        assertEquals(ConfirmFriendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
