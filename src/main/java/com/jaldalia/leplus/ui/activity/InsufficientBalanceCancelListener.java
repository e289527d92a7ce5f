/*
 * Cancel button handler for the insufficient-balance dialog on PayOrderActivity. No payment step
 * runs, and the pay screen stays open.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class InsufficientBalanceCancelListener implements View.OnClickListener {
    final PayOrderActivity activity;
    final Dialog dialog;

    InsufficientBalanceCancelListener(PayOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        // Each dialog passes in its own instance, so one listener closes exactly one dialog.
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. The activity reference is not used here.
        this.dialog.dismiss();
    }
}
