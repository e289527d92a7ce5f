/*
 * Opens a list picker over the given option labels and routes the chosen row to
 * ListPickerItemListener.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.jaldalia.leplus.ui.customview.ListPickerDialog;

class ListPickerClickListener implements View.OnClickListener {
    final SetActivity activity;
    final String[] options;

    ListPickerClickListener(SetActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new picker dialog, and the listener keeps this object so it can
        // reach the options and the activity.
        new ListPickerDialog().showPicker(options, activity.getSupportFragmentManager(), new ListPickerItemListener(this));
    }
}
