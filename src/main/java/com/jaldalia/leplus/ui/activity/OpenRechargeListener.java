/*
 * Click listener that opens WalletRechargeActivity for a result under request code 123 and then
 * closes the dialog. After a successful payment, WalletRechargeActivity returns RESULT_OK with the
 * entered amount under "charge".
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenRechargeListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmFriendActivity activity;

    OpenRechargeListener(ConfirmFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WalletRechargeActivity.class);
        activity.startActivityForResult(intent, 123);
        dialog.dismiss();
    }
}
