/*
 * Tests the venue social screen. members() signs up n users, and each one enters a business's
 * group; the viewer is signed up last, so UserInfo holds a non-member. open() starts
 * MakeFriendActivity with the BusinessId extra and waits until either displayedUsers is set or the
 * empty text shows. The tests read the activity's displayedUsers, membersLayout and avatarViews
 * fields directly, and use dialogs, toasts and direct backend posts to check taps, shuffling,
 * leaving the group and the empty case.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MakeFriendActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** Signs up n users who enter the venue's group, and answers their ids. */
    static List<String> members(String business, int n) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            WalletFixture.signUp("会员" + i);
            ids.add(UserInfo.getInstance().getId());
            // Every member enters with Gender "0".
            WalletFixture.post("Social/EnterOrg", "{\"BusinessId\":\"" + business + "\",\"AccountId\":\"" + ids.get(i) + "\",\"Gender\":\"0\"}");
        }
        WalletFixture.signUp("我");
        return ids;
    }

    static MakeFriendActivity open(String business) throws Exception {
        MakeFriendActivity activity = Robolectric.buildActivity(MakeFriendActivity.class,
                new Intent().putExtra("BusinessId", business)).setup().get();
        // Either condition ends the wait, so the same helper serves both populated and empty
        // groups.
        WalletFixture.await(() -> activity.displayedUsers != null || activity.findViewById(R.id.empty_text).isShown());
        return activity;
    }

    @Test
    public void enteringShowsMembersAndATapOpensTheirProfile() throws Exception {
        List<String> ids = members("3", 2);
        MakeFriendActivity activity = open("3");
        // Business "3" is entered in two tests of this class, so only a range is checked; 6 is the
        // most the screen shows.
        assertTrue(activity.displayedUsers.size() >= 2 && activity.displayedUsers.size() <= 6);
        // One child per displayed user.
        assertEquals(activity.displayedUsers.size(), activity.membersLayout.getChildCount());

        activity.avatarViews[0].performClick();
        WalletFixture.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), next.getComponent().getClassName());
        UserInfo other = (UserInfo) next.getSerializableExtra("otherUser");
        assertEquals(activity.displayedUsers.get(0).getId(), other.getId());
        // The business id is forwarded to the profile screen.
        assertEquals("3", next.getStringExtra("BusinessId"));
    }

    @Test
    public void shuffleShowsOtherMembers() throws Exception {
        members("1", 8);
        MakeFriendActivity activity = open("1");
        // With 8 members, only 6 are shown at once.
        assertEquals(6, activity.displayedUsers.size());
        List<UserInfo> first = activity.displayedUsers;

        activity.findViewById(R.id.btn_refresh).performClick();
        assertFalse(activity.displayedUsers.isEmpty());
        for (UserInfo u : activity.displayedUsers) assertFalse(first.contains(u));
    }

    @Test
    public void leavingTheGroupSaysSoAndCloses() throws Exception {
        members("3", 1);
        String me = UserInfo.getInstance().getId();
        MakeFriendActivity activity = open("3");
        // The title button opens a menu dialog. Its complaint item replaces the menu with a
        // confirm dialog, and confirming closes that dialog; the menu is then reopened to quit.
        activity.findViewById(R.id.title_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.complaint).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing() && !menu.isShowing());
        confirm.findViewById(R.id.confirm).performClick();
        assertFalse(confirm.isShowing());

        activity.findViewById(R.id.title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.group_quit).performClick();
        WalletFixture.await(activity::isFinishing);
        assertEquals("已离开", ShadowToast.getTextOfLatestToast());
        // The backend group list for business "3" (PageSize 30) is searched as text for this
        // user's id.
        String org = WalletFixture.post("Social/MembersList", "{\"BusinessId\":\"3\",\"PageSize\":\"30\",\"Gender\":\"0\"}").toString();
        assertFalse(org.contains("\"Id\":" + me + ","));
    }

    @Test
    public void nobodyElseShowsTheServersWord() throws Exception {
        WalletFixture.signUp("独自一人");
        // Gender is set on the shared UserInfo singleton and set back to 0 at the end, because the
        // singleton outlives this test.
        UserInfo.getInstance().setGender(1);
        MakeFriendActivity activity = open("2");
        TextView empty = activity.findViewById(R.id.empty_text);
        assertEquals("暂时没有其他人哦", empty.getText().toString());
        // In the empty case the refresh button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_refresh).getVisibility());
        UserInfo.getInstance().setGender(0);
    }
}
