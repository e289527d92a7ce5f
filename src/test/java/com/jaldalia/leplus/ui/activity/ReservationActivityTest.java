package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Seat;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        WalletFixture.await(() -> activity.confirmButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Presses the confirm button, then the date picker's button. */
    private static void reserve(ReservationActivity activity, int button) {
        activity.confirmButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(button).performClick();
    }

    @Test
    public void chooseASeatAndADateThenShopForTheDeposit() throws Exception {
        WalletFixture.signUp("订座人");
        final ReservationActivity activity = open();
        assertEquals(View.GONE, activity.totalMoneyText.getVisibility());
        RecyclerView seats = activity.findViewById(R.id.rv_seat);
        int free = 0;
        while (activity.seatAdapter.getSeats().get(free).getStatus() != 0) {
            free++;
        }
        Seat seat = activity.seatAdapter.getSeats().get(free);
        View cell = seats.findViewHolderForAdapterPosition(free).itemView;
        assertEquals(seat.getSeatNum(), ((TextView) cell.findViewById(R.id.seat_name)).getText().toString());
        cell.performClick();
        assertEquals(2, seat.getStatus());

        reserve(activity, DialogInterface.BUTTON_POSITIVE);
        WalletFixture.await(activity::isFinishing);
        Intent mall = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(seat.getBindMoney().toString(), mall.getStringExtra("bindMoney"));
        assertTrue(mall.getStringExtra("seatNo").startsWith("Y"));
        assertEquals(seat.getSeatNum(), AppContext.getInstance().getUserNickname());

        ReservationActivity again = open();
        assertEquals(1, again.seatAdapter.getSeats().get(free).getStatus());
    }

    @Test
    public void withNoSeatEvenACancelledDateIsRefused() throws Exception {
        WalletFixture.signUp("犹豫的人");
        ReservationActivity activity = open();
        reserve(activity, DialogInterface.BUTTON_NEGATIVE);
        WalletFixture.await(() -> "请选择座位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择座位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
