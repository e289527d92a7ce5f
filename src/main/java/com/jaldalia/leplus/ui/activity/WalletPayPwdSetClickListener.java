/*
 * Sends the user from the wallet to pay password setup. It starts PayPwdSetActivity, dismisses the
 * dialog, then finishes the wallet activity, so pressing back does not return to it.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class WalletPayPwdSetClickListener implements View.OnClickListener {
    final MeWalletActivity activity;
    final Dialog dialog;

    WalletPayPwdSetClickListener(MeWalletActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, PayPwdSetActivity.class);
        this.activity.startActivity(intent);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
