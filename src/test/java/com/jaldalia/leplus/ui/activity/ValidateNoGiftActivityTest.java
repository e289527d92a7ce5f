/*
 * Same request-answering flow as the gift tests, but for a request without a gift: sender(false)
 * creates it, and answer and choose come from ValidateGiftActivityTest. It checks the shown
 * remark, that agreeing opens the chat and makes friends, and that ignoring and then rejecting
 * clear the request.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ValidateNoGiftActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void showsTheMessageAndAcceptingOpensTheChat() throws Exception {
        String from = FriendRequestActivityTest.sender(false);
        // answer builds ValidateNoGiftActivity from the intent the request list started.
        ValidateNoGiftActivity a = ValidateGiftActivityTest.answer(ValidateNoGiftActivity.class);
        assertEquals("　　认识一下", ((TextView) a.findViewById(R.id.remarkText)).getText().toString());

        ValidateGiftActivityTest.choose(a, R.id.agree);
        WalletFixture.await(a::isFinishing);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(from, chat.getStringExtra("mIdentify"));
        // After agreeing, the server must list the sender and the signed-in user as friends.
        assertTrue(FriendRequestActivityTest.friends(from, UserInfo.getInstance().getId()));
    }

    @Test
    public void rejectingClosesAndTheSenderCanBeSeen() throws Exception {
        String from = FriendRequestActivityTest.sender(false);
        ValidateNoGiftActivity a = ValidateGiftActivityTest.answer(ValidateNoGiftActivity.class);
        ValidateGiftActivityTest.choose(a, R.id.ignore);
        // peek keeps the profile intent in place so the assertion below can read it.
        WalletFixture.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(from, ((UserInfo) shadowOf(a).getNextStartedActivity().getSerializableExtra("otherUser")).getId());

        // Ignoring leaves the screen open, so the same menu can still reject the request
        // afterwards.
        ValidateGiftActivityTest.choose(a, R.id.reject);
        WalletFixture.await(a::isFinishing);
        // After the reject, the signed-in user has no pending requests left on the server.
        assertEquals(0, WalletFixture.post("Social/ReqList", "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\"}")
                .getJSONArray("Data").length());
    }
}
