package com.jaldalia.leplus.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;

class ReservationDatePickerDialog extends DatePickerDialog {
    final ReservationActivity activity;

    ReservationDatePickerDialog(ReservationActivity activity, Context context, OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        super(context, callback, year, monthOfYear, dayOfMonth);
        this.activity = activity;
    }

    /**
     * Runs on every stop, including cancel, so the picker's date is stored and submitted either
     * way.
     */
    @Override
    protected void onStop() {
        activity.year = getDatePicker().getYear();
        // DatePicker months are 0-based, so March is stored and logged as 2.
        activity.month = getDatePicker().getMonth();
        activity.day = getDatePicker().getDayOfMonth();
        Log.i("ReservationActivity", "日期选择成功" + activity.year + "年" + activity.month + "月" + activity.day + "日");
        activity.submitReservation();
    }
}
