/*
 * Tests the mall screen for business "1". A user signs up before each test, and openMall starts
 * MallActivity with a given bindMoney minimum, or null; ShopOrderFlowTest supplies the helpers
 * that find rows, read texts and press a row's plus button. The tests cover switching categories,
 * cart totals, the cart panel's stepper and clear button, the minimum that gates checkout until a
 * broadcast resets it, and opening goods details with the cart kept in AppContext.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.plus;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.SnappingStepper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {
    private MallActivity mall;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void signUp() throws Exception {
        WalletFixture.signUp("逛店");
    }

    private void openMall(String bindMoney) {
        // bindMoney is passed through as given, null included.
        mall = open(MallActivity.class, new Intent().putExtra("bussinessId", "1").putExtra("bussinessLogo", "")
                .putExtra("bindMoney", bindMoney));
    }

    @Test
    public void theCartAddsRemovesShowsAndClears() throws Exception {
        openMall(null);
        assertEquals("百威啤酒", ((TextView) row(mall, R.id.goodsList, 0).findViewById(R.id.goods_name)).getText());
        // Tapping category row 1 replaces the goods list with that category's goods.
        row(mall, R.id.categoryList, 1).performClick();
        assertEquals("薯条", ((TextView) row(mall, R.id.goodsList, 0).findViewById(R.id.goods_name)).getText());
        // bound again, the rows still mark only the chosen category
        ((RecyclerView) mall.findViewById(R.id.categoryList)).getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // After rebinding, only the selected category row shows its footer marker.
        assertEquals(View.INVISIBLE, row(mall, R.id.categoryList, 0).findViewById(R.id.view_footer).getVisibility());
        assertEquals(View.VISIBLE, row(mall, R.id.categoryList, 1).findViewById(R.id.view_footer).getVisibility());
        plus(row(mall, R.id.goodsList, 0));
        row(mall, R.id.categoryList, 0).performClick();
        plus(row(mall, R.id.goodsList, 1));
        // One item from each category makes 58.00 across 2 pieces.
        assertEquals("￥58.00", text(mall, R.id.totalPrice));
        assertEquals("2", text(mall, R.id.totalCount));

        mall.findViewById(R.id.cartToggle).performClick();
        assertEquals(View.VISIBLE, mall.findViewById(R.id.cartPanel).getVisibility());
        View line = row(mall, R.id.cartList, 0);
        ((SnappingStepper) line.findViewById(R.id.stepper)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) mall.findViewById(R.id.cartList)).getAdapter().getItemCount());
        assertEquals("￥28.00", text(mall, R.id.totalPrice));

        mall.findViewById(R.id.clearCartButton).performClick();
        assertEquals("购物车空空如也~", text(mall, R.id.totalPrice));
        assertEquals(View.GONE, mall.findViewById(R.id.cartBadge).getVisibility());
        // A cleared cart hides the badge and disables checkout.
        assertFalse(mall.findViewById(R.id.checkout).isEnabled());
    }

    @Test
    public void checkoutWaitsForTheMinimumUntilAnOrderResetsIt() throws Exception {
        openMall("100");
        assertEquals("还差：￥100.00", text(mall, R.id.checkout));
        plus(row(mall, R.id.goodsList, 0));
        // With a minimum of 100, an empty cart lacks 100.00; one 25.00 item leaves 75.00 to go.
        assertEquals("还差：￥75.00", text(mall, R.id.checkout));
        mall.findViewById(R.id.checkout).performClick();
        // Clicking checkout below the minimum only shows this toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // The "bindMoney0" broadcast lifts the minimum; idling delivers it before the next item is
        // added.
        mall.sendBroadcast(new Intent("bindMoney0"));
        ShadowLooper.idleMainLooper();
        plus(row(mall, R.id.goodsList, 0));
        assertTrue(mall.findViewById(R.id.checkout).isEnabled());
        mall.findViewById(R.id.checkout).performClick();
        assertEquals(SubmitOrderActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodsRowOpensItsDetailWithTheCartSaved() throws Exception {
        openMall(null);
        plus(row(mall, R.id.goodsList, 0));
        row(mall, R.id.goodsList, 1).performClick();
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Goods row 1 carries goodId 2 and goodsIndex 1.
        assertEquals(2, detail.getIntExtra("goodId", 0));
        assertEquals(1, detail.getIntExtra("goodsIndex", -1));
        // The item added before navigating is kept in AppContext's goods list as first category,
        // first goods, with a cart count of 1.
        assertEquals(1, com.jaldalia.leplus.AppContext.getInstance().getGoodsList().get(0).getGoodsList().get(0).getCartCount());
    }
}
