/*
 * Confirming the expired-signature notice calls the home activity's reLogin, reached through the
 * HomeStatusListener that created this listener.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

class SignExpiredClickListener implements DialogInterface.OnClickListener {
    final HomeStatusListener listener;

    SignExpiredClickListener(HomeStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.reLogin();
    }
}
