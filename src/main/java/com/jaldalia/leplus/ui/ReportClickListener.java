/*
 * Item handler for the report entry in ChatActivity's more dialog.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.Toast;

import com.jaldalia.leplus.R;

/**
 * Closes the more menu and confirms the report.
 */
class ReportClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ReportClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        // Cleared with the dismiss, as in the profile item, so that the flag matches the closed
        // menu.
        activity.menuShowing=false;
        // Only the toast runs. No request is sent from this handler, so nothing is recorded.
        Toast.makeText(activity, activity.getString(R.string.chat_report_done), Toast.LENGTH_SHORT).show();
    }
}
