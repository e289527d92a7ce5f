/*
 * Tests the received-gifts screen. A sender is funded and sends 11 gifts with GiftId 11 and Amount
 * 2 to a new receiver, who is the current user when the screen opens. The test checks the shown
 * count, the first page, one more item after scrolling to the end, and a pull-to-refresh that
 * picks up a gift sent later; a second test covers an account with no gifts.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MeGiftActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void myGiftsComeInPagesUnderTheirCount() throws Exception {
        WalletFixture.signUp("送礼人");
        String from = UserInfo.getInstance().getId();
        WalletFixture.topUp(from, "500");
        // The receiver signs up last, so the screen lists the receiver's gifts.
        WalletFixture.signUp("收礼人");
        for (int i = 0; i < 11; i++) {
            WalletFixture.post("gift/SendGift", "{\"SendBy\":\"" + from + "\",\"GiftId\":\"11\",\"Amount\":\"2\",\"Type\":\"1\",\"SendToAnchor\":\""
                    + UserInfo.getInstance().getId() + "\"}");
        }
        MeGiftActivity activity = Robolectric.buildActivity(MeGiftActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.gift_list);
        WalletFixture.await(() -> list.getAdapter() != null);
        // 11 sends × Amount 2 = 22, so the shown count sums amounts rather than counting sends.
        assertEquals("22", ((TextView) activity.findViewById(R.id.gift_num)).getText().toString());
        assertEquals(12, list.getAdapter().getItemCount());
        // The first gift's sender is read from child 1, not child 0.
        TextView sender = list.getChildAt(1).findViewById(R.id.nickNameText);
        assertEquals("送礼人", sender.getText().toString());

        // Scrolling far past the end loads the next page, which raises the adapter count from 12
        // to 13.
        list.scrollBy(0, 100000);
        WalletFixture.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, list.getAdapter().getItemCount());

        WalletFixture.post("gift/SendGift", "{\"SendBy\":\"" + from + "\",\"GiftId\":\"6\",\"Amount\":\"1\",\"Type\":\"1\",\"SendToAnchor\":\""
                + UserInfo.getInstance().getId() + "\"}");
        list.scrollBy(0, -100000);
        View refresh = activity.findViewById(R.id.refresh);
        // A synthetic drag on the refresh view: down at y 10, moves to 60 and 400, and up at 400,
        // 50 ms apart at x 100, which is a 390-pixel pull that triggers the refresh.
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0));
        }
        WalletFixture.await(() -> list.getAdapter().getItemCount() == 12);
        TextView newest = list.getChildAt(1).findViewById(R.id.giftNameText);
        assertEquals("花", newest.getText().toString());
    }

    @Test
    public void noGiftsShowZeroAndTheServersWord() throws Exception {
        WalletFixture.signUp("空手");
        MeGiftActivity activity = Robolectric.buildActivity(MeGiftActivity.class).setup().get();
        // The no-more-data view exists only once the empty answer has arrived, so the test waits
        // for it.
        WalletFixture.await(() -> activity.findViewById(R.id.tv_noMoreData) != null);
        assertEquals("0", ((TextView) activity.findViewById(R.id.gift_num)).getText().toString());
        assertEquals("还没有收到礼物", ((TextView) activity.findViewById(R.id.tv_noMoreData)).getText().toString());
    }
}
