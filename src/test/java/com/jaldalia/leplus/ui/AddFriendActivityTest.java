/*
 * Exercises AddFriendActivity against the in-memory IM server prepared by ChatFixture. It covers
 * adding a friend into a chosen group, rebuilding the screen while the group picker is open,
 * confirming the removal of a blocked user before adding, and a request that waits for the peer to
 * accept. Before each test the server is reset, u2 signs in and u1 and u3 become friends in the
 * group 同事, which is what the group picker shows as item 1. The helpers open the screen for user
 * u2 shown as Bob with a remark and a message filled in, and pick an item from a list dialog.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImServer;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipConversation;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.ui.customview.LineControllerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        ImServer.reset();
        ChatFixture.signIn("u2");
        // The 同事 group set up here is what the group picker later offers as item 1.
        ChatFixture.friends("u1", "u3", "Cat", "同事");
    }

    private static AddFriendActivity add(String remark, String wording) {
        // The screen reads the target user from the id extra and the shown name from the name
        // extra, which the nick_name view displays.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("id", "u2").putExtra("name", "Bob");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.remark_input)).setText(remark);
        ((EditText) add.findViewById(R.id.verify_message)).setText(wording);
        return add;
    }

    private static void pick(View view, int item) {
        // The dialog appears only after the main looper runs, so the looper is idled before the
        // item click and again after it, so the choice is applied.
        view.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addsIntoTheChosenGroup() {
        AddFriendActivity add = add("小B", "");
        assertEquals("Bob", ((TextView) add.findViewById(R.id.nick_name)).getText().toString());
        // Item 1 is the 同事 group, as the next assertion confirms.
        pick(add.findViewById(R.id.group), 1);
        assertEquals("同事", ((LineControllerView) add.findViewById(R.id.group)).getContent());
        add.findViewById(R.id.add_friend).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(add.getString(R.string.add_friend_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The remark typed into the form becomes the friend's name in FriendshipInfo, and the
        // picked group becomes the friend's group.
        FriendProfile friend = FriendshipInfo.getInstance().getProfile("u2");
        assertEquals("小B", friend.getName());
        assertEquals("同事", friend.getGroupName());
    }

    @Test
    public void aGroupPickerLeftOpenClosesWhenTheScreenIsRebuilt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("id", "u2").putExtra("name", "Bob");
        ActivityController<AddFriendActivity> screen = Robolectric.buildActivity(AddFriendActivity.class, intent).setup();
        screen.get().findViewById(R.id.group).performClick();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity. The open picker, tagged listPicker, must
        // not come back, and a new picker must still set the group.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("listPicker"));
        pick(screen.get().findViewById(R.id.group), 1);
        assertEquals("同事", ((LineControllerView) screen.get().findViewById(R.id.group)).getContent());
    }

    @Test
    public void aBlockedUserIsTakenOffTheBlackListFirst() {
        // With u2 on the black list, the add button shows the add_when_disable question instead of
        // adding at once; confirming it must still end with u2 as a friend.
        TIMFriendshipManager.getInstance().addBlackList(Arrays.asList("u2"), null);
        AddFriendActivity add = add("", "");
        add.findViewById(R.id.add_friend).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.add_when_disable), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(add.getString(R.string.add_friend_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(FriendshipInfo.getInstance().isFriend("u2"));
    }

    @Test
    public void aRequestWaitsUntilThePeerAcceptsIt() {
        // u2 first sets its allow type to need confirmation, then u1 signs in and sends the
        // request, so the toast reports it as pending.
        ChatFixture.signIn("u2");
        TIMFriendshipManager.getInstance().setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM, null);
        ChatFixture.signIn("u1");
        AddFriendActivity add = add("", "我是Ann");
        add.findViewById(R.id.add_friend).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(add.getString(R.string.add_friend_pending), ShadowToast.getTextOfLatestToast());

        // Back as u2, a FriendshipConversation navigates to the request list, and the intent it
        // started is used to build that screen.
        ChatFixture.signIn("u2");
        new FriendshipConversation(null).navToDetail(add);
        FriendshipManageMessageActivity requests = Robolectric.buildActivity(FriendshipManageMessageActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) requests.findViewById(R.id.list);
        // Row 0 is u1's request: it shows the verify message and the to-do status until it is
        // accepted.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("我是Ann", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals(requests.getString(R.string.chat_future_todo), ((TextView) row.findViewById(R.id.status)).getText().toString());
        list.performItemClick(row, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The row is rebuilt after the positive button is pressed, so it reflects the done status
        // and the new friendship with u1.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(requests.getString(R.string.chat_future_done), ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertTrue(FriendshipInfo.getInstance().isFriend("u1"));
    }
}
