/*
 * Opens the order-detail screen on orders in different states and checks which actions it offers
 * and where they lead. openOnceLoaded() opens the screen for an order number and waits until its
 * container is visible, meaning the detail has loaded. An unpaid order offers pay and cancel, a
 * paid one only a refund, and a finished one a reorder in the same mall. Orders and the buyer's
 * balance come from the ShopOrderFlowTest helpers, which use the backend started once before the
 * tests.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /**
     * Set by openOnceLoaded() and read by every test after it.
     */
    private OrderDetailActivity detail;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    private void openOnceLoaded(String no) throws Exception {
        detail = open(OrderDetailActivity.class, new Intent().putExtra("orderNum", no));
        // Until the container is visible the buttons still hold their layout defaults, so no
        // assertion runs before it.
        WalletFixture.await(() -> detail.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelled() throws Exception {
        // A zero balance, so order 1 stays unpaid.
        buyer("0");
        String no = order(1);
        openOnceLoaded(no);
        assertEquals("￥50.00", text(detail, R.id.tv_total_amount));
        assertEquals("座位：A1", text(detail, R.id.tv_seats));
        assertEquals("去支付", text(detail, R.id.primary_button));
        detail.findViewById(R.id.primary_button).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // The pay screen gets the number in "OrderNum" with a capital O, while the detail itself
        // reads "orderNum"; the two keys are not interchangeable.
        assertEquals(no, pay.getStringExtra("OrderNum"));
        assertTrue(pay.getBooleanExtra("isFromOrderDetail", false));
        assertEquals("取消订单", text(detail, R.id.secondary_button));
        detail.findViewById(R.id.secondary_button).performClick();
        // Cancelling goes through the backend; once the step text changes, both action buttons are
        // hidden.
        WalletFixture.await(() -> text(detail, R.id.tv_order_step).equals("订单已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.primary_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.secondary_button).getVisibility());
    }

    @Test
    public void aPaidOrderOffersOnlyTheRefund() throws Exception {
        // With a balance of 100, order 2 is paid.
        buyer("100");
        String no = order(2);
        openOnceLoaded(no);
        assertEquals(View.GONE, detail.findViewById(R.id.primary_button).getVisibility());
        assertEquals("申请退款", text(detail, R.id.secondary_button));
        detail.findViewById(R.id.secondary_button).performClick();
        // The refund request gets the order number in "orderNum".
        assertEquals(no, shadowOf(detail).getNextStartedActivity().getStringExtra("orderNum"));
    }

    @Test
    public void aDoneOrderIsOrderedAgainInTheSameMall() throws Exception {
        buyer("100");
        openOnceLoaded(order(6));
        assertEquals("再来一单", text(detail, R.id.secondary_button));
        detail.findViewById(R.id.secondary_button).performClick();
        MallActivity mall = next(detail, MallActivity.class);
        // The mall is opened for business "1"; the extra key keeps its spelling "bussinessId".
        assertEquals("1", mall.getIntent().getStringExtra("bussinessId"));
        // The first row of the mall's goods list holds the reordered item.
        assertEquals("百威啤酒", ((TextView) row(mall, R.id.goodsList, 0).findViewById(R.id.goods_name)).getText());
    }
}
