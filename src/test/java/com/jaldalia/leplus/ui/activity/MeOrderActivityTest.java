/*
 * Tests the user's order list against the backend. buyer() and order() from ShopOrderFlowTest set
 * up a buyer with a balance and an order whose number is returned, and each test pairs its
 * order(...) argument with the state label it then waits for. firstRowOnceItShows polls the first
 * row until its state label matches. The tests then press the row's two buttons and check the
 * started intents, the refund flow, or the next state label.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Order;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MeOrderActivityTest {
    private MeOrderActivity orders;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /**
     * Reads the text of view id in the row; the view must be a TextView, or the cast fails.
     */
    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View firstRowOnceItShows(String state) throws Exception {
        // Row 0 is looked up afresh on every poll and again on return, so the caller gets the view
        // that shows the awaited state.
        WalletFixture.await(() -> cell(row(orders, R.id.order_list, 0), R.id.order_state).equals(state));
        return row(orders, R.id.order_list, 0);
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledFromItsRow() throws Exception {
        // With a balance of "0", the order stays unpaid.
        buyer("0");
        String no = order(1);
        orders = open(MeOrderActivity.class, new Intent());
        View row = firstRowOnceItShows("待付款");
        assertEquals("共2件商品，实付", cell(row, R.id.order_amount));
        row.findViewById(R.id.button1).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("OrderNum"));
        assertEquals("50.00", pay.getStringExtra("TotalAmount"));
        row.findViewById(R.id.button2).performClick();
        // Once the row is cancelled, its button area is hidden.
        assertEquals(View.GONE, firstRowOnceItShows("已取消").findViewById(R.id.button_part).getVisibility());
    }

    @Test
    public void aPaidOrderIsRefundedAndItsRowRefreshed() throws Exception {
        buyer("100");
        order(2);
        orders = open(MeOrderActivity.class, new Intent());
        View row = firstRowOnceItShows("已付款");
        assertEquals("申请退款", cell(row, R.id.button2));
        row.findViewById(R.id.button2).performClick();
        // next() returns the started RefundActivity. Submitting finishes it, and the row then
        // moves to the refunding label.
        RefundActivity refund = next(orders, RefundActivity.class);
        refund.findViewById(R.id.tv_submit).performClick();
        WalletFixture.await(refund::isFinishing);
        firstRowOnceItShows("退款中");
    }

    @Test
    public void aDeliveredOrderIsConfirmedThenRatedOrOrderedAgain() throws Exception {
        buyer("100");
        String no = order(4);
        orders = open(MeOrderActivity.class, new Intent());
        // On a delivered order, button1 confirms receipt, and the row moves to the completed
        // label.
        firstRowOnceItShows("已送达").findViewById(R.id.button1).performClick();
        View row = firstRowOnceItShows("已完成");
        row.findViewById(R.id.button1).performClick();
        // The rating screen is started for a result, so it is read from the for-result queue; it
        // receives the Order, whose number must match.
        Intent rate = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(no, ((Order) rate.getSerializableExtra("http://api.jaldalia.cn/api/v1/Order")).getOrderNum());
        row.findViewById(R.id.button2).performClick();
        Intent again = shadowOf(orders).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), again.getComponent().getClassName());
        // Ordering again opens the mall for business "1".
        assertEquals("1", again.getStringExtra("bussinessId"));
    }

    @Test
    public void noOrdersShowsSo() throws Exception {
        WalletFixture.signUp("新人");
        orders = open(MeOrderActivity.class, new Intent());
        // The empty text view appears only after the empty reply arrives.
        WalletFixture.await(() -> orders.findViewById(R.id.tv_noMoreData) != null);
        assertEquals("暂无订单", ((TextView) orders.findViewById(R.id.tv_noMoreData)).getText());
    }
}
