/*
 * Shows a single-choice list dialog of the given options when the bound view is clicked.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.jaldalia.leplus.ui.customview.ListPickerDialog;

class AboutPickerClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible and final, so the ListPickerCallback given this listener
     * can reach the activity, the options and the row.
     */
    final AboutActivity activity;
    final String options[];
    final LineControllerView lineView;

    AboutPickerClickListener(
            AboutActivity activity,
            String[] options,
            LineControllerView lineView
    ) {
        this.activity = activity;
        this.options = options;
        this.lineView = lineView;
    }

    @Override
    public void onClick(View v) {
        // 声明一个单选列表对话框
        ListPickerDialog picker = new ListPickerDialog();
        picker.showPicker(this.options, this.activity.getSupportFragmentManager()
                , new ListPickerCallback(this));
    }
}
