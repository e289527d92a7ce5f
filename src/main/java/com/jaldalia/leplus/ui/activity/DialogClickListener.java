/*
 * Any dialog button starts the activity's chat service login, since the which value is ignored.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final PerfectInformationActivity activity;

    DialogClickListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loginChatService();
    }
}
