/*
 * Checks the order-message list against the backend. After a paid order, the row at position 1 is
 * a payment message showing the balance as its method; its button opens that order's detail, and
 * the next row's button opens the wallet with an Account. A new account with no messages instead
 * shows the error/tips view with an empty-list text. The screens are opened and followed with
 * ShopOrderFlowTest's helpers.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Account;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderMessageActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void aPaymentMessageOpensItsOrderOrTheWallet() throws Exception {
        // A balance of 100 lets order 2 be paid, which produces the payment messages checked
        // below.
        buyer("100");
        String no = order(2);
        OrderMessageActivity messages = open(OrderMessageActivity.class, new Intent());
        View paid = row(messages, R.id.rv_messages, 1);
        assertEquals("订单支付成功", ((TextView) paid.findViewById(R.id.type)).getText());
        assertEquals("余额", ((TextView) paid.findViewById(R.id.store_btn)).getText());
        // The button on a payment message opens that order's detail, with the number in
        // "orderNum".
        paid.findViewById(R.id.retweet_btn).performClick();
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(no, order.getStringExtra("orderNum"));

        row(messages, R.id.rv_messages, 2).findViewById(R.id.retweet_btn).performClick();
        // The third row's button opens the wallet, which is given an Account in the "wallet"
        // extra.
        MeWalletActivity wallet = next(messages, MeWalletActivity.class);
        assertEquals("50.00", ((Account) wallet.getIntent().getSerializableExtra("wallet")).getBalance());
    }

    @Test
    public void noMessagesShowsSo() throws Exception {
        // A newly signed-up account has no messages.
        WalletFixture.signUp("安静");
        OrderMessageActivity messages = open(OrderMessageActivity.class, new Intent());
        // The tips view can exist before its text is set, so the wait also needs non-empty text.
        WalletFixture.await(() -> messages.findViewById(R.id.tipsErrorView) != null
                && text(messages, R.id.tipsErrorView).length() > 0);
        assertEquals("暂无消息", text(messages, R.id.tipsErrorView));
    }
}
