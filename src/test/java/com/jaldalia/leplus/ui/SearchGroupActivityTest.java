/*
 * Follows a group join across two users: u2 creates a group, u1 finds it by part of its name and
 * applies with a message, u2 opens the pending requests through
 * GroupManageConversation.navToDetail and accepts, and u1 then sends into the group.
 * ChatFixture.signIn switches the current ImServer user, so the order of sign-ins decides whose
 * view each step sees.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImServer;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.GroupManageConversation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchGroupActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Test
    public void aFoundGroupIsAppliedToAndTheOwnerAccepts() {
        ImServer.reset();
        ChatFixture.signIn("u2");
        // The returned value identifies the group and is used at the end to open its chat.
        String group = ChatFixture.group("周末局");
        ChatFixture.signIn("u1");
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        // "周末" is only part of the group name, yet it yields the one result.
        SearchFriendActivityTest.search((EditText) search.findViewById(R.id.search), "周末");
        ListView list = (ListView) search.findViewById(R.id.result);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        ApplyGroupActivity apply = Robolectric.buildActivity(ApplyGroupActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("申请加入 周末局", ((TextView) apply.findViewById(R.id.group_name)).getText().toString());
        ((EditText) apply.findViewById(R.id.apply_message)).setText("带我一个");
        apply.findViewById(R.id.apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(apply.getString(R.string.apply_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());

        ChatFixture.signIn("u2");
        // The GroupManageConversation is built with null and used only to start the request list
        // from the apply activity, whose shadow then yields the started intent.
        new GroupManageConversation(null).navToDetail(apply);
        GroupManageMessageActivity requests = Robolectric.buildActivity(GroupManageMessageActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ListView pending = (ListView) requests.findViewById(R.id.list);
        View row = pending.getAdapter().getView(0, null, pending);
        assertEquals("u1申请加入群周末局", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("带我一个", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // Clicking the row opens a confirmation whose positive button accepts the request.
        pending.performItemClick(row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The row is rebuilt from the adapter because the view taken earlier does not reflect the
        // new status.
        row = pending.getAdapter().getView(0, null, pending);
        assertEquals(requests.getString(R.string.chat_future_handled), ((TextView) row.findViewById(R.id.status)).getText().toString());
        ChatFixture.signIn("u1");
        ChatActivity chat = ChatActivityTest.open(group, com.tencent.TIMConversationType.Group, null);
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText("我来了");
        chat.findViewById(R.id.chat_input_send).performClick();
        ShadowLooper.idleMainLooper();
        // The message does not fail to send, which shows u1 has become a member.
        assertFalse(chat.messages.get(0).isSendFail());
    }
}
