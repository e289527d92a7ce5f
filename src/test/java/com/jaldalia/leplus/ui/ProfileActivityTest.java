/*
 * Exercises the friend profile screen opened for "u2" through the "identify" extra: it shows name,
 * id and group, and offers starting a chat, deleting, moving between groups, editing the remark
 * through EditActivity, and the blacklist switch. Each action is checked both on the screen and in
 * the FriendshipInfo singleton, which the screen must update as its server calls return.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ImServer;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.ui.activity.EditActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    /**
     * Runs before every test because delete, move, remark and blacklist all change the shared
     * friendship state. It rebuilds u1's friendships with u3 in "同事" and u2 in no group, so each
     * test starts from the same two friends and group list.
     */
    @Before
    public void reset() {
        ImServer.reset();
        ChatFixture.friends("u1", "u3", "Cat", "同事");
        // A null group puts u2 in the default group, which the screen shows as "我的好友".
        ChatFixture.friends("u1", "u2", "Bob", null);
    }

    private static ProfileActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("identify", "u2");
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    private static String line(ProfileActivity profile, int id) {
        // LineControllerView rows expose their value through getContent rather than as a plain
        // TextView.
        return ((LineControllerView) profile.findViewById(id)).getContent();
    }

    @Test
    public void showsTheFriendAndOpensAChat() {
        ProfileActivity profile = open();
        assertEquals("Bob", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("u2", line(profile, R.id.identify));
        assertEquals("我的好友", line(profile, R.id.group));

        profile.findViewById(R.id.send_message).performClick();
        // The chat is built from the intent the profile started, so the title assertion shows the
        // nickname travels in that intent; the profile finishes itself once the chat is launched.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(profile.isFinishing());
        assertEquals("Bob", ((TextView) ((android.view.ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(1)).getText().toString());
    }

    @Test
    public void deletesTheFriend() {
        ProfileActivity profile = open();
        profile.findViewById(R.id.del_friend).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(profile.getString(R.string.del_friend_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
        assertFalse(FriendshipInfo.getInstance().isFriend("u2"));
    }

    @Test
    public void movesTheFriendToAnotherGroupAndBack() {
        ProfileActivity profile = open();
        profile.findViewById(R.id.group).performClick();
        ShadowLooper.idleMainLooper();
        // Given the groups seeded in reset, item 1 of the picker is "同事" and item 0 is the default
        // group.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("同事", line(profile, R.id.group));
        assertEquals("同事", FriendshipInfo.getInstance().getProfile("u2").getGroupName());

        profile.findViewById(R.id.group).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("我的好友", line(profile, R.id.group));
        assertEquals("我的好友", FriendshipInfo.getInstance().getProfile("u2").getGroupName());
    }

    @Test
    public void editsTheRemark() {
        ProfileActivity profile = open();
        profile.findViewById(R.id.remark).performClick();
        // The remark editor is started for a result, so the test builds EditActivity from that
        // intent and hands its result code and data back through receiveResult, which is how the
        // profile learns the new text.
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit)).setText("老王");
        edit.findViewById(R.id.title_right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        shadowOf(profile).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        assertEquals("老王", line(profile, R.id.remark));
        assertEquals("老王", FriendshipInfo.getInstance().getProfile("u2").getRemark());
    }

    @Test
    public void theSwitchPutsTheFriendOnTheBlackList() {
        ProfileActivity profile = open();
        // The switch sits inside the "check" row, so the click goes to its controller_switch
        // child; turning it on removes u2 from the friends and closes the profile.
        profile.findViewById(R.id.check).findViewById(R.id.controller_switch).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(profile.getString(R.string.add_black_list_success), ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
        assertFalse(FriendshipInfo.getInstance().isFriend("u2"));
    }
}
