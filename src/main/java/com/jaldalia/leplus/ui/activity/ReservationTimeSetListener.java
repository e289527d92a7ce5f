/*
 * When a time is picked, stores it on the activity and submits the reservation.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class ReservationTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReservationActivity activity;

    ReservationTimeSetListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // These are stored before submitting, so the activity's hour (0 to 23) and minute (0 to
        // 59) already hold the picked time when submitReservation runs.
        activity.hour = hourOfDay;
        activity.minute = minute;
        Log.i("ReservationActivity", "时间选择成功");
        activity.submitReservation();
    }
}
