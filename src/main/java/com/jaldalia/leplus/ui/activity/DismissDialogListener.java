/*
 * Click listener that closes the dialog given to its constructor and does nothing else, the same
 * as CancelDialogListener.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ConfirmFriendActivity activity;
    final Dialog dialog;

    DismissDialogListener(ConfirmFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
