package com.jaldalia.leplus.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetNoOpListener implements DatePickerDialog.OnDateSetListener {
    final ReservationActivity activity;

    DateSetNoOpListener(ReservationActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so a date set through this listener changes no state.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int dayOfMonth) {
    }
}
