/*
 * Closes the dialog it was built with when its view is clicked, and leaves the wallet screen open.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final MeWalletActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(MeWalletActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
