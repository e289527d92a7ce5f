/*
 * Click handler in PayOrderActivity's dialog. It opens PayPwdSetActivity with willWallet set to
 * false and request code 103, then dismisses the dialog; the result returns to the activity's
 * onActivityResult under 103.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PayPwdSetClickListener implements View.OnClickListener {
    final PayOrderActivity activity;
    final Dialog dialog;

    PayPwdSetClickListener(PayOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(
                new Intent(this.activity, PayPwdSetActivity.class).putExtra("willWallet", false),
                103);
        this.dialog.dismiss();
    }
}
