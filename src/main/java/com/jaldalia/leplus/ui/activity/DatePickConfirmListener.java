/*
 * Date picker dialog confirmation: it formats the picked day as yyyy-MM-dd and passes it to the
 * activity's birthday update.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickConfirmListener implements DialogInterface.OnClickListener {

    final EditProfileActivity activity;

    final DatePicker picker;

    DatePickConfirmListener(EditProfileActivity activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based like Calendar's, so it goes in unchanged, e.g. 2000, 0,
        // 5 formats as "2000-01-05".
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(calendar.getTime());
        activity.updateBirthday(date);
    }

}
