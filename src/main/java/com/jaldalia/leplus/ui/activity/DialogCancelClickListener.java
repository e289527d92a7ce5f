/*
 * Click handler for a dialog's cancel control. Its only action is to dismiss the dialog given to
 * its constructor.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final PayOrderActivity activity;
    final Dialog dialog;

    DialogCancelClickListener(PayOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
