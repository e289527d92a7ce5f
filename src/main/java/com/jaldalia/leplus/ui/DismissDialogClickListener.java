/*
 * Click handler that only hides the chat activity's loading dialog.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ChatActivity activity;

    DismissDialogClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
