/*
 * Drives the seat-reservation list against the running backend, from an empty account to one
 * booked reservation. A freshly signed-up user first sees the empty state; a reservation is then
 * created straight on the backend, and a pull-down refresh makes the screen load it. The test then
 * checks the business, seat, time and deposit shown on the row, and that the title's left button
 * closes the screen. Backend.start() runs once before the tests because both the screen and
 * WalletFixture.post talk to it.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MeSeatActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /**
     * Reads a TextView's current text as a String, so the assertions compare plain strings.
     */
    private static String text(MeSeatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myReservationsShowAfterARefresh() throws Exception {
        // A new account is used so that no reservations from other tests can fill the list.
        WalletFixture.signUp("回头客");
        final MeSeatActivity activity = Robolectric.buildActivity(MeSeatActivity.class).setup().get();
        // The list is filled asynchronously, so the test waits until the empty-state view exists
        // before reading it.
        WalletFixture.await(() -> activity.findViewById(R.id.tv_empty) != null);
        assertEquals("暂无预订", text(activity, R.id.tv_empty));

        // Builds tomorrow's date with a fixed 21:00:00 time (86400000 ms is 24 hours). On any day
        // D this gives "D+1 21:00:00", and the screen must show this exact string back.
        String time = new SimpleDateFormat("yyyy-MM-dd 21:00:00").format(new Date(System.currentTimeMillis() + 86400000L));
        WalletFixture.post("ReserveOrder/CreateReserve", "{\"AccountId\":\"" + UserInfo.getInstance().getId()
                + "\",\"ReserveTime\":\"" + time + "\",\"BusinessId\":\"3\",\"Seats\":[3001]}");
        // The new reservation appears only after a pull-down refresh, not on its own.
        RefreshLoadMoreActivityTest.pullDown(activity.findViewById(R.id.refresh_layout));
        WalletFixture.await(() -> activity.findViewById(R.id.seat_business_name) != null);
        assertEquals("海风清吧", text(activity, R.id.seat_business_name));
        assertEquals("露台1", text(activity, R.id.seatno));
        assertEquals(time, text(activity, R.id.seat_reserve_time));
        // Only the start of the deposit text is checked, so any unit or suffix after 150 is
        // allowed.
        assertTrue(text(activity, R.id.mondeposit).startsWith("150"));

        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
