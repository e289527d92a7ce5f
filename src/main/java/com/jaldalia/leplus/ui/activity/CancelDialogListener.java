/*
 * Click listener that closes the dialog given to its constructor and leaves the activity as it is.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final ConfirmFriendActivity activity;
    final Dialog dialog;

    CancelDialogListener(ConfirmFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
