/*
 * Dismiss listener for PayOrderActivity's pay dialog. However the dialog closes, it re-enables the
 * pay button so another payment attempt can start.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final PayOrderActivity activity;

    PayDialogDismissListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.payButton.setEnabled(true);
    }
}
