/*
 * Reacts to the chat SDK's account status events for the home screen. A forced offline opens
 * DialogActivity. An expired user signature shows a notice whose confirm handler calls the home
 * activity's reLogin.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMUserStatusListener;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.DialogActivity;
import com.jaldalia.leplus.ui.customview.NotifyDialog;

class HomeStatusListener implements TIMUserStatusListener {
    final HomeActivity activity;

    HomeStatusListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceOffline() {
        Log.d(HomeActivity.TAG, "receive force offline message");
        Intent intent = new Intent(activity, DialogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onUserSigExpired() {
        // This listener is passed along so that the click handler can reach the home activity
        // through it.
        new NotifyDialog().showMessage(activity.getString(R.string.tls_expire), activity.getDialogFragmentManager(), new SignExpiredClickListener(this));
    }
}
