/*
 * First step of ReservationActivity's date-then-time choice: the picked year, month and day are
 * copied onto the activity, then the time picker is shown.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

class ReservationDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ReservationActivity activity;

    ReservationDateSetListener(ReservationActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the dialog's confirm only: stores the date and asks for the time, whose set submits.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int dayOfMonth) {
        activity.year = year;
        // DatePicker months are 0-based, so March is stored and logged as 2.
        activity.month = month;
        // All three fields are set before showTimePicker is called, so they hold the new date
        // during the time step.
        activity.day = dayOfMonth;
        Log.i("ReservationActivity", "日期选择成功" + activity.year + "年" + activity.month + "月" + activity.day + "日");
        activity.showTimePicker();
    }
}
