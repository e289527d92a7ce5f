/*
 * Tests of the screen that answers a friend request carrying a gift.
 * FriendRequestActivityTest.sender creates the pending request. answer opens the request list,
 * taps the first row and builds the requested screen class from the intent the list started.
 * choose opens the title bar's menu dialog and taps one of its items. Both helpers are static so
 * the no-gift tests can reuse them, and balance reads a sender's balance straight from the server.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ValidateGiftActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** Opens the answer screen the request list opens for the first request. */
    static <T extends Activity> T answer(Class<T> type) throws Exception {
        FriendRequestActivity list = FriendRequestActivityTest.open();
        FriendRequestActivityTest.row(list).performClick();
        // The class comes from the caller, not from the intent's component, so the caller must
        // pass the screen the list opens. The intent supplies the extras.
        return Robolectric.buildActivity(type, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Taps the title bar's more button and then the dialog's item. */
    static void choose(Activity a, int item) {
        a.findViewById(R.id.title_right).performClick();
        // The latest dialog is the menu that the click just above opened.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    static String balance(String id) throws Exception {
        // Balance comes back as a two-decimal string, for example "95.00".
        return WalletFixture.post("PersonalCenter/MyBalance", "{\"AccountId\":\"" + id + "\"}").getJSONObject("Data").getString("Balance");
    }

    @Test
    public void showsTheGiftAndAcceptingOpensTheChat() throws Exception {
        String from = FriendRequestActivityTest.sender(true);
        ValidateGiftActivity a = answer(ValidateGiftActivity.class);
        // Both texts start with two ideographic spaces used as indentation.
        assertEquals("　　送你1个信封", ((TextView) a.findViewById(R.id.giftTipText)).getText().toString());
        assertEquals("　　认识一下", ((TextView) a.findViewById(R.id.remarkText)).getText().toString());

        choose(a, R.id.agree);
        // Agreeing is asynchronous, so the toast and the started chat are only checked after the
        // screen finishes.
        WalletFixture.await(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the sender, whose id is passed in the "mIdentify" extra.
        assertEquals(from, chat.getStringExtra("mIdentify"));
        assertTrue(FriendRequestActivityTest.friends(from, UserInfo.getInstance().getId()));
    }

    @Test
    public void rejectingClosesAndSendsTheGiftBack() throws Exception {
        String from = FriendRequestActivityTest.sender(true);
        // The sender has 95.00 while the gift is pending. After the reject it has 100.00 again, so
        // the gift's 5.00 goes back.
        assertEquals("95.00", balance(from));
        ValidateGiftActivity a = answer(ValidateGiftActivity.class);
        choose(a, R.id.reject);
        WalletFixture.await(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("100.00", balance(from));
    }

    @Test
    public void theMoreButtonTogglesTheMenuAndShowsTheSender() throws Exception {
        String from = FriendRequestActivityTest.sender(true);
        ValidateGiftActivity a = answer(ValidateGiftActivity.class);
        // A first tap opens the menu and a second tap on the same button must close it again.
        a.findViewById(R.id.title_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.title_right).performClick();
        assertTrue(!menu.isShowing());

        // Ignoring opens the sender's profile asynchronously. peek waits for it without using up
        // the intent that is read next.
        choose(a, R.id.ignore);
        WalletFixture.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(from, ((UserInfo) profile.getSerializableExtra("otherUser")).getId());
    }

    @Test
    public void anAcceptedRequestOffersNoAnswers() throws Exception {
        FriendRequestActivityTest.sender(true);
        // The first request of the signed-in user is answered on the server through
        // Social/ExecuteRequest before the screen opens. The menu must then hide both agree and
        // reject.
        String id = WalletFixture.post("Social/ReqList", "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\"}")
                .getJSONArray("Data").getJSONObject(0).getString("Id");
        WalletFixture.post("Social/ExecuteRequest", "{\"Id\":\"" + id + "\",\"Type\":\"1\"}");
        ValidateGiftActivity a = answer(ValidateGiftActivity.class);
        a.findViewById(R.id.title_right).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.agree).getVisibility());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.reject).getVisibility());
    }
}
