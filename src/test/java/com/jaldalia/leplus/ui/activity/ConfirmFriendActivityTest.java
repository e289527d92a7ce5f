/*
 * Tests the screen that sends a friend request, with or without a paid gift, from the signed-in
 * user "me" to "other". Before each test the IM server is reset, other and then me sign up so the
 * shared UserInfo ends holding me, and me logs into IM. open() waits for the gift list to load and
 * the loading dialog to close. send() taps send and waits for whichever outcome the case leads to.
 * request() reads the stored request from other's list, and wallet balance and pay password are
 * set through backend posts before the screen opens.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.tencent.ImServer;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfirmFriendActivityTest {
    /**
     * Account ids of the two users, set again before every test.
     */
    String other, me;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void users() throws Exception {
        // The IM server is reset before any login, so blacklists from earlier tests cannot carry
        // over.
        ImServer.reset();
        WalletFixture.signUp("对方");
        other = UserInfo.getInstance().getId();
        // Order matters: UserInfo holds whichever user signed up last, so me signs up second.
        WalletFixture.signUp("我");
        me = UserInfo.getInstance().getId();
        imLogin(me);
    }

    static void imLogin(String id) {
        // No callback is passed; idling the main looper lets the posted login work run before the
        // test goes on.
        TIMManager.getInstance().login(id, "sig", null);
        ShadowLooper.idleMainLooper();
    }

    ConfirmFriendActivity open() throws Exception {
        ConfirmFriendActivity a = Robolectric.buildActivity(ConfirmFriendActivity.class,
                new Intent().putExtra("SendTo", other).putExtra("BusinessId", "1")).setup().get();
        RecyclerView gifts = a.findViewById(R.id.recyclerview_confirmfriend);
        // Both conditions are needed: with no rendered gifts pickFirstGift has nothing to tap, and
        // while the loading dialog shows a request is still running.
        WalletFixture.await(() -> gifts.getChildCount() > 0 && !a.loadingDialog.isShowing());
        return a;
    }

    /** Sends from the screen, then waits for it to close or for a dialog or toast. */
    static void send(ConfirmFriendActivity a) throws Exception {
        // The toast count and latest dialog are taken before the click, so the wait can tell a new
        // toast or dialog from one left by an earlier send.
        int toasts = ShadowToast.shownToastCount();
        Dialog shown = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.tv_send_confirmfriend).performClick();
        // The loading dialog is excluded because it appears on every send and is not an outcome.
        WalletFixture.await(() -> a.isFinishing() || ShadowToast.shownToastCount() > toasts
                || ShadowDialog.getLatestDialog() != shown && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
    }

    static void pickFirstGift(ConfirmFriendActivity a) {
        ((RecyclerView) a.findViewById(R.id.recyclerview_confirmfriend)).getChildAt(0).performClick();
    }

    JSONObject request() throws Exception {
        // Only the first entry is read; other is a new user in every test, so only the request
        // made in this test can be in the list.
        return WalletFixture.post("Social/ReqList", "{\"AccountId\":\"" + other + "\"}").getJSONArray("Data").getJSONObject(0);
    }

    @Test
    public void sendsARequestWithItsMessage() throws Exception {
        ConfirmFriendActivity a = open();
        ((EditText) a.findViewById(R.id.et_default_message)).setText("一起喝一杯");
        send(a);
        assertTrue(a.isFinishing());
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("一起喝一杯", request().getString("Remark"));
        assertEquals(false, request().getBoolean("HasGift"));
    }

    @Test
    public void sendsARequestWithAGift() throws Exception {
        // A gift needs both enough balance (100 here) and a pay password to go through.
        WalletFixture.topUp(me, "100");
        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + me + "\",\"PayPwd\":\"x\"}");
        ConfirmFriendActivity a = open();
        // The balance arrives asynchronously after open(), and the MyBalance request must have
        // gone over TLS.
        WalletFixture.await(() -> a.balance.signum() > 0);
        WalletFixture.assertSentOverTls("PersonalCenter/MyBalance");
        pickFirstGift(a);
        // Picking a gift reveals the custom message row.
        assertTrue(a.findViewById(R.id.rl_custom_message).isShown());
        send(a);
        assertEquals("送你1个信封", request().getString("GiftTip"));
        // The balance drops from 100 to 95.00, so the first gift costs 5.00.
        assertEquals("95.00", WalletFixture.post("PersonalCenter/MyBalance", "{\"AccountId\":\"" + me + "\"}")
                .getJSONObject("Data").getString("Balance"));
    }

    @Test
    public void aGiftBeyondTheBalanceOffersARecharge() throws Exception {
        // No top-up here, so any gift is more than the balance.
        ConfirmFriendActivity a = open();
        pickFirstGift(a);
        send(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.balance_not_enough), ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.second_dialog_confirm_button).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WalletRechargeActivity.class.getName(), next.intent.getComponent().getClassName());
        // The recharge screen is started for result with request code 123.
        assertEquals(123, next.requestCode);
    }

    @Test
    public void aGiftWithoutAPayPasswordOffersToSetOneFirst() throws Exception {
        WalletFixture.topUp(me, "100");
        ConfirmFriendActivity a = open();
        WalletFixture.await(() -> a.balance.signum() > 0);
        pickFirstGift(a);
        send(a);
        // The balance covers the gift but no pay password exists yet, so the dialog's confirm
        // button leads to PayPwdSetActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_dialog_confirm_button).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PayPwdSetActivity.class.getName(), next.intent.getComponent().getClassName());

        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + me + "\",\"PayPwd\":\"x\"}");
        // The backend password is set first and then the result with isPwd true is fed back;
        // hasPayPwd must turn true, after which the same send closes the screen.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("isPwd", true));
        WalletFixture.await(() -> a.hasPayPwd);
        send(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusesLongMessagesAndUsersWhoBlockedMe() throws Exception {
        ConfirmFriendActivity a = open();
        ((EditText) a.findViewById(R.id.et_default_message)).setText("一二三四五六七八九十一二三四五六七八九十一");
        send(a);
        assertEquals("口水话请保持20字以内。", ShadowToast.getTextOfLatestToast());

        // Other logs in to block me, then me logs back in; the screen opened earlier still sends
        // as me.
        imLogin(other);
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList(me), null);
        imLogin(me);
        ((EditText) a.findViewById(R.id.et_default_message)).setText("");
        send(a);
        assertEquals(a.getString(R.string.other_side_refuesd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserIBlockedIsOnlyAskedAfterIConfirm() throws Exception {
        // Me blocks other before opening, so a send must ask for confirmation instead of sending
        // at once.
        TIMFriendshipManager.getInstance().addBlackList(Collections.singletonList(other), null);
        ConfirmFriendActivity a = open();
        send(a);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.dialog_title_black_friend), shadowOf(ask).getMessage().toString());
        // Confirming with the positive button sends the request and closes the screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletFixture.await(a::isFinishing);
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
    }
}
