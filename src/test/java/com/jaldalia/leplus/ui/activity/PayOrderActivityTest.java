/*
 * Tests the order payment screen against the backend and the payment library's PaymentActivity.
 * pay() opens the screen for an order with a total of 50.00, a pay type and a remaining time,
 * waits until the available balance is shown and presses pay. answer() hands whatever result the
 * started activity set back to the pay screen, as if that activity had finished. Each test sets
 * the buyer's balance or account, then checks failure, success, a too-small balance, a missing pay
 * password, a refused order or an expired countdown. The library's test answer is cleared after
 * every test so that one test's outcome does not carry into the next.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.detail;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.jaldalia.leplus.R;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @After
    public void unpaid() {
        // Pingpp.setTestAnswer is static, so a "success" left from one test would make the next
        // charge succeed too.
        Pingpp.setTestAnswer(null);
    }

    private static PayOrderActivity pay(String no, int payType, int remaining) throws Exception {
        PayOrderActivity pay = open(PayOrderActivity.class, new Intent().putExtra("OrderNum", no).putExtra("TotalAmount", "50.00")
                .putExtra("RemainingTime", remaining).putExtra("payType", payType).putExtra("BusinessLogo", ShopOrderFlowTest.LOGO));
        // Pay is pressed only once the balance hint has loaded, since the screen's checks before
        // paying depend on that balance.
        WalletFixture.await(() -> text(pay, R.id.notice_hint).startsWith("可用余额"));
        pay.findViewById(R.id.pay_money).performClick();
        return pay;
    }

    private static void answer(PayOrderActivity pay, Activity from) {
        // Uses the started activity's own intent as the request and its set result code and data,
        // so the pay screen sees exactly what that activity returned.
        shadowOf(pay).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aChargeLeftUnpaidShowsSoAndKeepsTheOrderOpen() throws Exception {
        buyer("0");
        String no = order(1);
        PayOrderActivity pay = pay(no, 1, 900);
        // With no test answer set, the payment comes back unpaid.
        answer(pay, next(pay, PaymentActivity.class));
        assertEquals("对不起！支付失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.pay_money).isEnabled());
        assertFalse(pay.isFinishing());
        // The backend is asked directly, to show the failed charge left the order in its unpaid
        // state.
        assertEquals("待付款", detail(no).getString("OrderStateDes"));
        // a charge request carries its data, not the screen
        assertEquals("{\"payload\":\"p\",\"mode\":1}", new Gson().toJson(new ChargeRequest(pay, "p", 1)));
    }

    @Test
    public void aSettledChargePaysTheOrder() throws Exception {
        buyer("0");
        String no = order(1);
        // The library is told to answer "success"; the backend still has to be told separately
        // that the charge was settled.
        Pingpp.setTestAnswer("success");
        PayOrderActivity pay = pay(no, 3, 900);
        PaymentActivity payment = next(pay, PaymentActivity.class);
        // The charge JSON handed to PaymentActivity carries the id the backend needs to settle it.
        String charge = payment.getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        // Settling on the backend before the result is delivered means the screen's follow-up
        // requests already see the order as paid.
        Backend.dev("Settle", "{\"ChargeId\":\"" + new JSONObject(charge).getString("id") + "\"}");
        answer(pay, payment);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        WalletFixture.assertSentOverTls("Order/Pay4Order");
        WalletFixture.assertSentOverTls("PersonalCenter/MyBalance");
        // After success the screen finishes and opens the order's detail, which then loads the
        // paid step.
        OrderDetailActivity paid = next(pay, OrderDetailActivity.class);
        WalletFixture.await(() -> text(paid, R.id.tv_order_step).equals("支付成功"));
        assertEquals(no, text(paid, R.id.tv_order_num));
    }

    @Test
    public void aShortBalanceLeadsToTheRecharge() throws Exception {
        // A balance of 10 is less than the 50.00 total, so the balance payment (type 4) is stopped
        // with the recharge dialog.
        String id = buyer("10");
        PayOrderActivity pay = pay(order(1), 4, 900);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，是否前往充值？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        assertTrue(pay.findViewById(R.id.pay_money).isEnabled());
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        WalletRechargeActivity recharge = next(pay, WalletRechargeActivity.class);
        // The backend balance is raised before the result comes back, because the screen reloads
        // the balance instead of only adding the returned amount: 10 + 90 shows as 100.00.
        WalletFixture.topUp(id, "90");
        shadowOf(pay).receiveResult(recharge.getIntent(), Activity.RESULT_OK, new Intent().putExtra("charge", "90"));
        WalletFixture.await(() -> text(pay, R.id.notice_hint).equals("可用余额100.00元"));
        assertEquals("可用余额100.00元", text(pay, R.id.notice_hint));
    }

    @Test
    public void theWalletAsksForAPayPasswordFirst() throws Exception {
        // A new account has no pay password; it gets 100 so the balance is not what blocks the
        // payment.
        WalletFixture.signUp("无密码");
        WalletFixture.topUp(com.jaldalia.leplus.model.UserInfo.getInstance().getId(), "100");
        PayOrderActivity pay = pay(order(1), 4, 900);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The pay button stays disabled while the password dialog is open.
        assertFalse(pay.findViewById(R.id.pay_money).isEnabled());
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        Intent set = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayPwdSetActivity.class.getName(), set.getComponent().getClassName());
        // The set-password screen is opened with willWallet false, and the default of true shows
        // the extra is really set.
        assertFalse(set.getBooleanExtra("willWallet", true));
        // The button is enabled again only after pending main-looper work runs.
        ShadowLooper.idleMainLooper();
        assertTrue(pay.findViewById(R.id.pay_money).isEnabled());
    }

    @Test
    public void aRefusedPaymentSaysWhyAndFreesTheButton() throws Exception {
        buyer("100");
        // Order 2 is already paid at a balance of 100, so the backend refuses to take payment and
        // its message is shown.
        PayOrderActivity pay = pay(order(2), 1, 900);
        // The refusal arrives asynchronously, so the test waits for a toast first.
        WalletFixture.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单当前不能支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.pay_money).isEnabled());
    }

    @Test
    public void theCountdownStopsWhenTimeIsUp() throws Exception {
        buyer("0");
        // A remaining time of 0 makes the countdown end at once; the button must still be usable
        // right after the click.
        PayOrderActivity pay = pay(order(1), 0, 0);
        assertTrue(pay.findViewById(R.id.pay_money).isEnabled());
        WalletFixture.await(() -> text(pay, R.id.remaining_time).equals("支付时间到期"));
        assertEquals("支付时间到期", text(pay, R.id.remaining_time));
    }
}
