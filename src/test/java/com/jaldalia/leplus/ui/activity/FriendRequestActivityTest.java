/*
 * Robolectric tests drive the friend-request list against a backend started once per class.
 * sender() signs up a requester and then a receiver, and posts a request between them; open()
 * builds the activity and waits for the list to fill. Because sender() leaves the receiver as
 * UserInfo's current user, it must run before open(), and the screen then lists that receiver's
 * requests. The tests act on the first row (accept, swipe, tap, avatar) and check toasts, started
 * intents and, through friends() or direct posts, the backend's resulting state.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FriendRequestActivityTest {

    @BeforeClass
    public static void up() {
        // Static, so SoLoader test mode and the backend are set up once for all tests in the
        // class, before any activity is built.
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** A new user sends the next signed-up user a request (with the cheapest gift if asked), and answers the sender's id. */
    static String sender(boolean gift) throws Exception {
        WalletFixture.signUp("小明");
        String from = UserInfo.getInstance().getId();
        // The top-up runs while the sender is still the current user, so it funds the gift that
        // the request carries.
        if (gift) WalletFixture.topUp(from, "100");
        // This second sign-up makes the receiver the current user, so the id read on the next line
        // is the receiver's.
        WalletFixture.signUp("我");
        // The boolean is sent as HasGift "1" or "0"; Amount and GiftId are fixed, so every gift
        // request names the same gift.
        WalletFixture.post("Social/SendReq", "{\"SendBy\":\"" + from + "\",\"SendTo\":\"" + UserInfo.getInstance().getId()
                + "\",\"HasGift\":\"" + (gift ? 1 : 0) + "\",\"Amount\":\"1\",\"Remark\":\"认识一下\",\"GiftId\":\"4\"}");
        return from;
    }

    /**
     * setup() takes the activity through create, start and resume, but the rows arrive
     * asynchronously, so this polls until the list has at least one child. The empty-list test
     * relies on this wait ending even when there are no requests.
     */
    static FriendRequestActivity open() throws Exception {
        FriendRequestActivity a = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.friend_rcv);
        WalletFixture.await(() -> list.getChildCount() > 0);
        return a;
    }

    /**
     * Child 0 is the only request in these tests, because every call to sender() signs up a fresh
     * receiver.
     */
    static View row(FriendRequestActivity a) {
        return ((RecyclerView) a.findViewById(R.id.friend_rcv)).getChildAt(0);
    }

    /**
     * Reads Data.IsFriend from a's profile as seen by b; a reply without Data makes getJSONObject
     * throw, and the test then fails.
     */
    static boolean friends(String a, String b) throws Exception {
        return WalletFixture.post("PersonalCenter/PersonalData4Other", "{\"AccountId\":\"" + a + "\",\"ViewerId\":\"" + b + "\"}")
                .getJSONObject("Data").getBoolean("IsFriend");
    }

    @Test
    public void listsRequestsAndAcceptingOneOpensTheChat() throws Exception {
        String from = sender(false);
        FriendRequestActivity a = open();
        assertEquals("小明", ((TextView) row(a).findViewById(R.id.reqestSource)).getText().toString());
        assertEquals("认识一下", ((TextView) row(a).findViewById(R.id.requestMsg)).getText().toString());

        row(a).findViewById(R.id.acceptButton).performClick();
        WalletFixture.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(a).findViewById(R.id.completeLabel).isShown());
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(from, chat.getStringExtra("mIdentify"));
        // The backend must now report the pair as friends.
        assertTrue(friends(from, UserInfo.getInstance().getId()));
    }

    @Test
    public void swipingARequestAwayDeclinesIt() throws Exception {
        sender(false);
        FriendRequestActivity a = open();
        RecyclerView list = a.findViewById(R.id.friend_rcv);
        // Calls the adapter's swipe callback directly with row 0's holder instead of simulating a
        // touch gesture.
        a.friendAdapter.onItemSwiped(list.getChildViewHolder(row(a)));
        WalletFixture.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After declining, the receiver's request list on the backend is empty.
        assertEquals(0, WalletFixture.post("Social/ReqList", "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\"}")
                .getJSONArray("Data").length());
    }

    @Test
    public void aRequestOpensTheAnswerScreenForItsKind() throws Exception {
        sender(true);
        FriendRequestActivity a = open();
        row(a).performClick();
        // No wait is needed here: tapping a row starts the screen at once, without a backend call.
        assertEquals(ValidateGiftActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A fresh pair with a no-gift request; activity b lists only that request, while a stays
        // open but unused.
        sender(false);
        FriendRequestActivity b = open();
        row(b).performClick();
        assertEquals(ValidateNoGiftActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSendersAvatarOpensTheirProfile() throws Exception {
        String from = sender(false);
        FriendRequestActivity a = open();
        row(a).findViewById(R.id.userAvatar).performClick();
        WalletFixture.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries a serialized UserInfo, and its id must match the sender's.
        assertEquals(from, ((UserInfo) profile.getSerializableExtra("otherUser")).getId());
    }

    @Test
    public void noRequestsShowTheEmptyHeader() throws Exception {
        // This user receives no requests, so the empty header text is the only content.
        WalletFixture.signUp("没人理");
        FriendRequestActivity a = open();
        assertEquals("暂无好友请求", ((TextView) a.findViewById(R.id.header_empty_text)).getText().toString());
    }
}
