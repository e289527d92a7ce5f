/*
 * Tests the goods detail screen, reached the way a user reaches it. Before each test a user signs
 * up, MallActivity opens for business "1" with a bindMoney minimum of 40, and the second goods row
 * is tapped; the test then waits until the detail screen has loaded a name. The open, row, next
 * and text helpers come from ShopOrderFlowTest. The tests press add-to-cart, step the cart panel's
 * stepper and send the minimum-reset and pay-ok broadcasts, then read the screen's texts and
 * state.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.SnappingStepper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private GoodsDetailActivity detail;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void openCorona() throws Exception {
        WalletFixture.signUp("看酒");
        MallActivity mall = open(MallActivity.class, new Intent().putExtra("bussinessId", "1").putExtra("bussinessLogo", "")
                .putExtra("bindMoney", "40"));
        row(mall, R.id.goodsList, 1).performClick();
        detail = next(mall, GoodsDetailActivity.class);
        // The detail screen loads asynchronously, so the test waits until the name is filled in.
        WalletFixture.await(() -> text(detail, R.id.tv_name).length() > 0);
    }

    private void addToCart() {
        detail.findViewById(R.id.btn_cart).performClick();
        // Idling the main looper for one second lets the delayed steps of the add-to-cart
        // animation finish before counts and totals are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void addsToTheCartWithItsAnimationAndSettles() throws Exception {
        assertEquals("科罗娜(1瓶)", text(detail, R.id.tv_name));
        assertEquals("￥30.00", text(detail, R.id.tv_price_new));
        addToCart();
        assertEquals("1", text(detail, R.id.text_cart_num));
        assertEquals("还差：￥10.00", text(detail, R.id.btn_settle));
        addToCart();
        assertEquals("￥60.00", text(detail, R.id.tv_cart_total));
        assertTrue(detail.findViewById(R.id.btn_settle).isEnabled());
        detail.findViewById(R.id.btn_settle).performClick();
        assertEquals(SubmitOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCartPanelStepsALineDownToEmpty() throws Exception {
        addToCart();
        detail.findViewById(R.id.ic_cart).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cart_panel).getVisibility());
        // As exercised here, stepper child 2 adds one and child 0 removes one: the count goes 1 →
        // 2, then 2 → 1 → 0.
        SnappingStepper stepper = row(detail, R.id.cart_goods_list, 0).findViewById(R.id.item_number_stepper);
        stepper.getChildAt(2).performClick();
        assertEquals("2", text(detail, R.id.text_cart_num));
        stepper.getChildAt(0).performClick();
        stepper.getChildAt(0).performClick();
        // At zero lines the panel closes, and the total shows the empty-cart text.
        assertEquals(View.GONE, detail.findViewById(R.id.cart_panel).getVisibility());
        assertEquals("购物车空空如也~", text(detail, R.id.tv_cart_total));
    }

    @Test
    public void anOrderLiftsTheMinimumAndPaymentClosesTheScreen() throws Exception {
        // The "bindMoney0" broadcast lifts the minimum, so a single item already gives the plain
        // settle label; idling delivers the broadcast first.
        detail.sendBroadcast(new Intent("bindMoney0"));
        ShadowLooper.idleMainLooper();
        addToCart();
        assertEquals("结算", text(detail, R.id.btn_settle));
        assertFalse(detail.isFinishing());
        // The pay-ok broadcast must finish the detail screen.
        ShopOrderFlowTest.broadcast(detail, "intentActionPayOk");
        assertTrue(detail.isFinishing());
    }
}
