/*
 * Tests of the wallet trade record list. Eleven settled top-ups of 1.00 to 11.00 must fill a first
 * page of ten, newest first, and scrolling to the end must load the eleventh. A new user with no
 * records sees the empty text. Each test signs up its own user, so earlier records do not leak in.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WalletTradeRecordActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void theRecordsComeInPagesOfTen() throws Exception {
        WalletFixture.signUp("流水");
        // Eleven top-ups, one more than a page, so a second page must be fetched.
        for (int i = 1; i <= 11; i++) {
            WalletFixture.topUp(UserInfo.getInstance().getId(), i + ".00");
        }
        WalletTradeRecordActivity activity = Robolectric.buildActivity(WalletTradeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_trade_record_listview);
        // The adapter is set only when the first page arrives.
        WalletFixture.await(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        // Robolectric does not lay out views on its own; without measure and layout the list has
        // no child rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView amount = list.getChildAt(0).findViewById(R.id.amount);
        // The last top-up, 11.00, is the first row, so records come newest first.
        assertEquals("+11.00", amount.getText().toString());

        // Scrolling far past the end makes the list ask for the next page.
        list.scrollBy(0, 10000);
        WalletFixture.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void noRecordsShowTheEmptyView() throws Exception {
        WalletFixture.signUp("新人");
        WalletTradeRecordActivity activity = Robolectric.buildActivity(WalletTradeRecordActivity.class).setup().get();
        // The empty view is found only once the asynchronous reply has been handled; until then
        // findViewById returns null.
        WalletFixture.await(() -> activity.findViewById(R.id.common_pager_empty_tv) != null);
        assertEquals("暂无交易记录", ((TextView) activity.findViewById(R.id.common_pager_empty_tv)).getText().toString());
    }
}
