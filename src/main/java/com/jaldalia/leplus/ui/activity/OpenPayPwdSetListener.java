/*
 * Click listener that opens PayPwdSetActivity for a result with willWallet set to false and then
 * closes the dialog. The caller's onActivityResult tells this return apart by request code 103.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenPayPwdSetListener implements View.OnClickListener {
    final ConfirmFriendActivity activity;
    final Dialog dialog;

    OpenPayPwdSetListener(ConfirmFriendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, PayPwdSetActivity.class)
                .putExtra("willWallet", false), 103);
        dialog.dismiss();
    }
}
