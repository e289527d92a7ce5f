package com.jaldalia.leplus.ui.activity;

import android.app.TimePickerDialog;
import android.content.Context;

class ReservationTimePickerDialog extends TimePickerDialog {
    final ReservationActivity activity;

    ReservationTimePickerDialog(ReservationActivity activity, Context context, OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callback, hourOfDay, minute, is24HourView);
        this.activity = activity;
    }

    /**
     * Empty, so closing this dialog stores and submits nothing; only a set time submits.
     */
    @Override
    protected void onStop() {
    }
}
