package com.jaldalia.leplus.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.ui.activity.WalletRechargeActivity;

/**
 * Opens WalletRechargeActivity from the GiftDialog's owner context, then dismisses the
 * confirmation dialog it was given. The GiftDialog itself is not dismissed here.
 */
class RechargeClickListener implements View.OnClickListener {
    final GiftDialog giftDialog;
    final Dialog dialog;

    RechargeClickListener(GiftDialog giftDialog, Dialog dialog) {
        this.giftDialog = giftDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.giftDialog.ownerContext.startActivity(new Intent(this.giftDialog.ownerContext,
                WalletRechargeActivity.class));
        this.dialog.dismiss();
    }
}
