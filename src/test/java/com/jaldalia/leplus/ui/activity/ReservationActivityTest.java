/*
 * Covers booking seats at business "2". The test picks free seats in the seat grid. The confirm
 * button then opens a date picker and, if it is accepted, a time picker. Accepting both books the
 * seats on Backend and opens MallActivity with the deposit and seat numbers. Cancelling either
 * picker books nothing, which the second test checks on the server's reserve list. Conscrypt is
 * off for the class.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Seat;
import com.jaldalia.leplus.model.UserInfo;

import java.math.BigDecimal;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReservationActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    private static ReservationActivity open() throws Exception {
        final ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class,
                new Intent().putExtra("bussinessId", "2").putExtra("bussinessLogo", "logo")).setup().get();
        // The confirm button is expected to turn visible only after the seats have loaded, so
        // waiting for it makes the seat list ready.
        WalletFixture.await(() -> activity.confirmButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Presses the confirm button, then the date picker's button. */
    private static void reserve(ReservationActivity activity, int button) {
        activity.confirmButton.performClick();
        // The confirm tap is expected to have shown a DatePickerDialog as the latest dialog.
        // Otherwise this cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls into the next month or year as needed, so the last day of a month
        // still gives a valid date.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(button).performClick();
        // Idling lets the picker's click handling run, so the next dialog, or its absence, is
        // settled before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the first free seats and answers their total deposit. */
    private static BigDecimal pickSeats(ReservationActivity activity, int count) {
        RecyclerView seats = activity.findViewById(R.id.rv_seat);
        BigDecimal total = BigDecimal.ZERO;
        // Walks seats in adapter order and skips any whose status is not 0, until count seats have
        // been clicked. Each click must turn the seat's status to 2.
        for (int i = 0, picked = 0; picked < count; i++) {
            Seat seat = activity.seatAdapter.getSeats().get(i);
            if (seat.getStatus() == 0) {
                View cell = seats.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(seat.getSeatNum(), ((TextView) cell.findViewById(R.id.seat_name)).getText().toString());
                cell.performClick();
                ShadowLooper.idleMainLooper();
                assertEquals(2, seat.getStatus());
                // Sums each picked seat's bindMoney as a BigDecimal, so the total keeps exact
                // cents.
                total = total.add(seat.getBindMoney());
                picked++;
            }
        }
        return total;
    }

    @Test
    public void chooseSeatsADateAndATimeThenShopForTheDeposit() throws Exception {
        WalletFixture.signUp("订座人");
        final ReservationActivity activity = open();
        // The total money text stays hidden until a seat is picked.
        assertEquals(View.GONE, activity.totalMoneyText.getVisibility());
        BigDecimal deposit = pickSeats(activity, 2);

        reserve(activity, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time set here must come back from the server as the booking's " 19:30:00" suffix.
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletFixture.await(activity::isFinishing);
        Intent mall = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        // setScale(2) writes the deposit with two decimals. For example, 50 + 30.5 gives "80.50",
        // the form the extra is expected to use.
        assertEquals(deposit.setScale(2).toString(), mall.getStringExtra("bindMoney"));
        assertTrue(mall.getStringExtra("seatNo").startsWith("Y"));
        JSONObject booked = WalletFixture.post("ReserveOrder/MyReserves", "{\"AccountId\":" + UserInfo.getInstance().getId() + "}")
                .getJSONArray("Data").getJSONObject(0);
        assertTrue(booked.getString("ReserveTime").endsWith(" 19:30:00"));
        // Both picked seats must be in the single booking.
        assertEquals(2, booked.getJSONArray("Seats").length());
    }

    @Test
    public void aCancelledDateOrTimeBooksNothing() throws Exception {
        WalletFixture.signUp("犹豫的人");
        final ReservationActivity activity = open();
        pickSeats(activity, 1);
        reserve(activity, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the date picker must not lead on to a time picker.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        reserve(activity, DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The sleep and idle give any request the cancel might have started time to finish, so
        // both the no-next-activity check and the empty reserve list mean something.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, WalletFixture.post("ReserveOrder/MyReserves", "{\"AccountId\":" + UserInfo.getInstance().getId() + "}")
                .getJSONArray("Data").length());
    }
}
