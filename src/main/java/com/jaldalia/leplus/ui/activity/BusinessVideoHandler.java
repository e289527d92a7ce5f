/*
 * Handler callback for BusinessVideoActivity that hides the activity's controlsView when it
 * receives MSG_HIDE_CONTROLS. All other message codes are ignored here.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BusinessVideoHandler implements Handler.Callback {

    final BusinessVideoActivity activity;

    BusinessVideoHandler(BusinessVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // MSG_HIDE_CONTROLS hides controlsView. Returning false lets the Handler's own handleMessage
        // still run.
        switch (msg.what) {
            case BusinessVideoActivity.MSG_HIDE_CONTROLS:
                activity.controlsView.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
