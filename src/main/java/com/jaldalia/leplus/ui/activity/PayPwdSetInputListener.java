package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener;

/**
 * Takes the pay password twice. awaitingFirstEntry true means the next 6-digit entry is the first
 * one; false means it is the confirmation.
 */
class PayPwdSetInputListener implements OnPasswordChangedListener {
    final PayPwdSetActivity activity;
    PayPwdSetInputListener(PayPwdSetActivity activity) {
        this.activity = activity;
    }
    @Override public void onTextChanged(String psw) {
        if (psw.length() == 6 && this.activity.awaitingFirstEntry) {
            this.activity.passwordView.clearPassword();
            this.activity.awaitingFirstEntry = false; // Used as a flag for the first input
            this.activity.payCode = psw;
            this.activity.hintView.setText("请再次输入支付密码");
        } else if (psw.length() == 6 && !this.activity.awaitingFirstEntry) {
            if (psw.equals(this.activity.payCode)) {
                Log.e("PWD", "The password is confirmed");
                // Only a matching confirmation reaches setPayCode, and the input view is not
                // cleared on this path.
                this.activity.setPayCode(psw);

            } else {
                Log.e("PWD",
                        "password doesn't match the previous one, try again!");
                Toast.makeText(this.activity, "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
                this.activity.passwordView.clearPassword();
                // A mismatch restarts at the first entry. payCode is replaced on the next full
                // input.
                this.activity.awaitingFirstEntry = true; // Used as a flag for the first input
                this.activity.hintView.setText("请重新输入支付密码");
            }

        }
    }
    @Override public void onInputFinish(String psw) {
    }
}
