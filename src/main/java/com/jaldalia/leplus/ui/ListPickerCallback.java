/*
 * Handles a choice in the log-level list dialog. It reads the options array, lineView and activity
 * from the AboutPickerClickListener that opened the dialog.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * Applies the picked log level now and keeps it for the next start.
 */
class ListPickerCallback implements DialogInterface.OnClickListener {

    final AboutPickerClickListener listener;

    ListPickerCallback(AboutPickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes into options. valueOf throws IllegalArgumentException unless the option
        // text exactly matches a TIMLogLevel constant name.
        TIMLogLevel level = TIMLogLevel.valueOf(listener.options[which]);
        TIMManager.getInstance().setLogLevel(level);
        listener.lineView.setContent(level.name());
        // The level is saved as its ordinal under "loglvl" in the private "data" preferences, so
        // reordering the enum changes what a saved number means.
        listener.activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("loglvl", level.ordinal()).apply();
    }
}
