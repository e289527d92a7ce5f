/*
 * Uses ShopOrderFlowTest's helpers to make a buyer with a wallet balance and an order, then drives
 * the refund screen for that order number. The first test submits a refund with a reason and
 * checks that a note is added to the order. Once Backend moves the order to state 7, it checks
 * that the balance is back to its starting 100.00. The second uses a buyer whose balance is 0 and
 * expects the refund to be refused while the screen stays open.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.detail;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void aRefundWithItsReasonGoesBackToTheWallet() throws Exception {
        String id = buyer("100");
        String no = order(2);
        // open is ShopOrderFlowTest's helper. It builds the activity from the intent carrying the
        // order number.
        RefundActivity refund = open(RefundActivity.class, new Intent().putExtra("orderNum", no));
        // The chosen preset reason is what the note records: the last note holds the preset text,
        // not the words typed into tv_apply_reason.
        refund.findViewById(R.id.refund_reason_1).performClick();
        ((EditText) refund.findViewById(R.id.tv_apply_reason)).setText("点错了");
        refund.findViewById(R.id.tv_submit).performClick();
        WalletFixture.await(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // Notes are read from the order detail in time order, so the newest step is the last
        // element.
        JSONArray notes = detail(no).getJSONArray("Notes");
        assertEquals("申请退款：不想要了", notes.getJSONObject(notes.length() - 1).getString("OrderStep"));
        // Backend.dev sets the order state directly, standing for the server finishing the refund
        // before the balance is read.
        Backend.dev("OrderState", "{\"Orderno\":\"" + no + "\",\"OrderState\":7}");
        assertEquals("100.00", WalletFixture.post("PersonalCenter/MyBalance", "{\"AccountId\":\"" + id + "\"}")
                .getJSONObject("Data").getString("Balance"));
    }

    @Test
    public void anUnpaidOrderIsNotRefunded() throws Exception {
        buyer("0");
        RefundActivity refund = open(RefundActivity.class, new Intent().putExtra("orderNum", order(1)));
        refund.findViewById(R.id.tv_submit).performClick();
        // The refusal comes from the server, so the test waits for a toast instead of reading it
        // at once.
        WalletFixture.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单当前不能申请退款", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
    }
}
