/*
 * Tests of the wallet recharge screen. They cover the pay-channel dialog, the amount checks, and
 * how the screen reacts to a Ping++ payment result. recharge types an amount, submits, and waits
 * for the screen to start the payment for a result. It then creates PaymentActivity from that
 * intent and returns its result to the screen by hand. Pingpp.setTestAnswer picks the payment
 * outcome and is reset after every test.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletRechargeActivityTest {
    private WalletRechargeActivity activity;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        WalletFixture.signUp("充值");
        // setup takes the screen through create, start and resume, after the new user is signed
        // in.
        activity = Robolectric.buildActivity(WalletRechargeActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // Cleared so that the "success" answer of one test does not reach the next.
        Pingpp.setTestAnswer(null);
    }

    /** Enters the amount, submits, and plays the payment screen Ping++ starts. */
    private void recharge(String amount) throws Exception {
        ((EditText) activity.findViewById(R.id.recharge_amount)).setText(amount);
        activity.findViewById(R.id.recharge_submit).performClick();
        ShadowActivity screen = shadowOf(activity);
        // A one-element array lets the lambda store the started intent while still being
        // effectively final.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        WalletFixture.await(() -> (pay[0] = screen.getNextStartedActivityForResult()) != null);
        // The payment must be started with Ping++'s own request code, because the screen matches
        // its result on that code.
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, pay[0].requestCode);
        // PaymentActivity is only created; the result code and intent passed back are whatever it
        // set during create.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).create().get();
        screen.receiveResult(pay[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    @Test
    public void anUnpaidRechargeSaysSoAndStays() throws Exception {
        // Choosing WeChat closes the channel dialog and changes the channel label on the screen.
        activity.findViewById(R.id.recharge_paytype_layout).performClick();
        Dialog channels = ShadowDialog.getLatestDialog();
        channels.findViewById(R.id.popwindow_pay_layout_wx).performClick();
        assertFalse(channels.isShowing());
        assertEquals("微信支付", ((TextView) activity.findViewById(R.id.recharge_paytype_remark)).getText().toString());

        // No test answer is set, so the payment fails: the screen shows a toast and stays open.
        recharge("50");
        assertEquals("对不起！支付失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidRechargeReturnsTheAmount() throws Exception {
        // With "success", the screen finishes with RESULT_OK and returns the amount exactly as
        // typed, "20.5" and not "20.50".
        Pingpp.setTestAnswer("success");
        recharge("20.5");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("20.5", shadowOf(activity).getResultIntent().getStringExtra("charge"));
    }

    @Test
    public void theAmountIsCheckedBeforeAnyOrder() {
        EditText amount = activity.findViewById(R.id.recharge_amount);
        // One case per rule: empty amount, more than two decimals, above 30000, and below 0.01.
        // Each input is paired with the toast it must show.
        String[][] cases = {{"", "请输入充值金额"}, {"1.234", "请输入正确的充值金额"}, {"30000.01", "单日交易限额￥30000"},
                {"0.00", "充值金额不能小于0.01"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            activity.findViewById(R.id.recharge_submit).performClick();
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // No rejected amount may start a payment.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
