package com.jaldalia.leplus.ui.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses only the confirmation dialog it was built with; the GiftDialog it also receives is
 * left open.
 */
class DismissClickListener implements View.OnClickListener {
    final GiftDialog giftDialog;
    final Dialog dialog;

    DismissClickListener(GiftDialog giftDialog, Dialog dialog) {
        this.giftDialog = giftDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
