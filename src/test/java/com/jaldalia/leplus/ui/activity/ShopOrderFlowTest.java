/*
 * Walks one order end to end through the real screens. A buyer with a pay password and a balance
 * adds two of the first mall item, submits with a seat, and pays from the wallet by entering the
 * pay password. The buyer then sees the paid order, the backend moves it to delivered, and the
 * buyer confirms delivery and rates it. Finally the order's comment flag and the remaining balance
 * are read back through the API. The static helpers create buyers and orders directly on the
 * backend and open each screen from the intent the previous one started. They also wait on lists
 * that fill asynchronously and deliver broadcasts only to the activity that registered for them.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.customview.SnappingStepper;
import com.jaldalia.leplus.utils.DesUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** An order from the mall's cart through the wallet to delivery and rating; the shop tests' shared steps. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderFlowTest {

    /**
     * Logo address handed to the mall screen with the business id.
     */
    static final String LOGO = "http://media.service.example/biz/1-logo.png";

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** Signs a buyer up with pay password 314159 and the given balance. */
    static String buyer(String balance) throws Exception {
        WalletFixture.signUp("买家");
        String id = UserInfo.getInstance().getId();
        // The pay password is sent DES-encrypted with DesUtils. A positive balance is then added,
        // so buyer("100") tops up 100 while "0" adds nothing.
        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + id + "\",\"PayPwd\":\"" + DesUtils.encrypt("314159") + "\"}");
        if (Double.parseDouble(balance) > 0) WalletFixture.topUp(id, balance);
        return id;
    }

    /** Orders two 百威啤酒 (50.00) and moves the order up to state 1 unpaid, 2 paid, 4 delivered or 6 done. */
    static String order(int state) throws Exception {
        // Shared JSON prefix holding the account id with a trailing comma. Each request appends
        // its own fields and the closing brace.
        String account = "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\",";
        String no = WalletFixture.post("Order/CreateOrder", account + "\"ReceiptRealAddress\":\"A1\",\"GoodsList\":[{\"GooodsId\":1,\"Amount\":2}]}")
                .getJSONObject("Data").getString("OrderNum");
        // Payment uses channel 4, the same channel the flow test selects on the pay screen.
        if (state >= 2) WalletFixture.post("Order/Pay4Order", account + "\"Orderno\":\"" + no + "\",\"PayChannel\":\"4\"}");
        // Steps the order through backend states 3 and 4, capped at 4. order(2) posts nothing
        // because the loop starts above 2, and order(6) posts 3 and 4 before FinishOrder takes it
        // to 6.
        for (int s = 3; s <= Math.min(state, 4); s++) Backend.dev("OrderState", "{\"Orderno\":\"" + no + "\",\"OrderState\":" + s + "}");
        if (state >= 6) WalletFixture.post("Order/FinishOrder", account + "\"Orderno\":\"" + no + "\"}");
        return no;
    }

    static JSONObject detail(String no) throws Exception {
        return WalletFixture.post("Order/TakeOrderDetail", "{\"Orderno\":\"" + no + "\"}").getJSONObject("Data");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen to start another one and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Screens start others after asynchronous replies, so this polls with peek, which leaves
        // the intent in place. It then consumes the intent with get and checks its target class.
        WalletFixture.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(Activity a, int list, int index) throws Exception {
        RecyclerView rv = a.findViewById(list);
        // Rows appear only after the list's data loads, so this waits until more than index
        // children are laid out. getChildAt then counts visible rows.
        WalletFixture.await(() -> rv.getChildCount() > index);
        return rv.getChildAt(index);
    }

    /** Delivers a broadcast as Android does, with the registering activity as the receivers' context. */
    static void broadcast(Activity to, String action) {
        // Only receivers registered through this activity's base context and listening for the
        // action are called, so receivers from other screens built in the same test stay silent.
        for (ShadowApplication.Wrapper w : shadowOf(to.getApplication()).getRegisteredReceivers())
            if (w.context == to.getBaseContext() && w.intentFilter.hasAction(action)) w.broadcastReceiver.onReceive(to, new Intent(action));
    }

    static void plus(View row) {
        ((SnappingStepper) row.findViewById(R.id.stepper)).getChildAt(2).performClick();
    }

    @Test
    public void anOrderGoesFromTheCartThroughTheWalletToDeliveryAndRating() throws Exception {
        buyer("100");
        MallActivity mall = open(MallActivity.class, new Intent().putExtra("bussinessId", "1").putExtra("bussinessLogo", LOGO));
        // Two taps give a quantity of 2, which the pay screen must total as 50.00.
        plus(row(mall, R.id.goodsList, 0));
        plus(row(mall, R.id.goodsList, 0));
        mall.findViewById(R.id.checkout).performClick();

        SubmitOrderActivity submit = next(mall, SubmitOrderActivity.class);
        ((EditText) submit.findViewById(R.id.seatEdit)).setText("A1");
        submit.findViewById(R.id.submitButton).performClick();

        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        assertEquals("50.00", text(pay, R.id.amount));
        // The hint must first show the buyer's balance of 100, proving the wallet was loaded
        // before paying.
        WalletFixture.await(() -> text(pay, R.id.notice_hint).contains("100"));
        pay.findViewById(R.id.payChannel4).performClick();
        pay.findViewById(R.id.pay_money).performClick();
        ConfirmPayPwdActivity confirm = next(pay, ConfirmPayPwdActivity.class);
        WalletFixture.typePassword(confirm.findViewById(R.id.gpv_pwd), "314159");
        WalletFixture.await(confirm::isFinishing);
        // Robolectric does not route activity results on its own, so the confirm screen's result
        // code is handed to the pay screen by hand.
        shadowOf(pay).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), null);
        WalletFixture.await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        OrderDetailActivity paid = next(pay, OrderDetailActivity.class);
        WalletFixture.await(() -> paid.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", text(paid, R.id.tv_order_step));
        String no = text(paid, R.id.tv_order_num);
        // The backend moves the paid order to states 3 and 4. A new detail screen is then opened
        // so it loads the delivered state.
        Backend.dev("OrderState", "{\"Orderno\":\"" + no + "\",\"OrderState\":3}");
        Backend.dev("OrderState", "{\"Orderno\":\"" + no + "\",\"OrderState\":4}");

        OrderDetailActivity delivered = open(OrderDetailActivity.class, new Intent().putExtra("orderNum", no));
        WalletFixture.await(() -> "确认送达".equals(text(delivered, R.id.primary_button)));
        delivered.findViewById(R.id.primary_button).performClick();
        // Confirming delivery changes the same button from "确认送达" to "去评价", and the second click
        // opens the rating screen.
        WalletFixture.await(() -> "去评价".equals(text(delivered, R.id.primary_button)));
        delivered.findViewById(R.id.primary_button).performClick();

        OrderCommentActivity rate = next(delivered, OrderCommentActivity.class);
        ((EditText) rate.findViewById(R.id.et_comment)).setText("冰镇的百威很好喝");
        rate.findViewById(R.id.tv_submit).performClick();
        WalletFixture.await(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The comment flag must be set, and the balance must read 50.00: the 100 top-up minus the
        // 50.00 order.
        assertEquals(1, detail(no).getInt("HasComment"));
        assertEquals("50.00", WalletFixture.post("PersonalCenter/MyBalance", "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\"}")
                .getJSONObject("Data").getString("Balance"));
    }
}
