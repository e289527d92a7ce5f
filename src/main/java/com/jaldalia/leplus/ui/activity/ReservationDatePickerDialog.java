/*
 * A DatePickerDialog that reports the picked date to the given listener and also keeps the
 * reservation activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;

class ReservationDatePickerDialog extends DatePickerDialog {
    final ReservationActivity activity;

    ReservationDatePickerDialog(ReservationActivity activity, Context context, OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as DatePickerDialog expects.
        super(context, callback, year, monthOfYear, dayOfMonth);
        this.activity = activity;
    }
}
