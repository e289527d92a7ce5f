/*
 * Click handler in PayOrderActivity's dialog. It starts WalletRechargeActivity for a result under
 * the activity's balanceRequestCode, then dismisses the dialog, so the activity can react when
 * recharging returns.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class WalletRechargeClickListener implements View.OnClickListener {
    final PayOrderActivity activity;
    final Dialog dialog;

    WalletRechargeClickListener(PayOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.activity, WalletRechargeActivity.class);
        this.activity.startActivityForResult(intent, this.activity.balanceRequestCode);
        this.dialog.dismiss();
    }
}
