package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener;

/**
 * While checkingOldCode is true, a full entry is checked as the old password. OldPwdVerifyCallback
 * clears it on success, after which the new password is entered twice.
 */
class PayPwdChangeInputListener implements OnPasswordChangedListener {
    final PayPwdChangeActivity activity;
    PayPwdChangeInputListener(PayPwdChangeActivity activity) {
        this.activity = activity;
    }
    @Override public void onTextChanged(String code) {

        if (this.activity.checkingOldCode) {
            // The old code is sent only when awaitingFirstEntry is true and six digits are in.
            if (code.length() == 6 && this.activity.awaitingFirstEntry) {
                this.activity.passwordView.clearPassword();
                this.activity.originalPayCode = code;
                // 输入后要进行密码验证旧密码
                this.activity.checkOriginalPayCode(code);
            }



        } else {//输入新密码 第一次输入
            if (code.length() == 6 && this.activity.awaitingFirstEntry) {//完成新密码的输入
                this.activity.passwordView.clearPassword();
                // False now means the next full entry is the confirmation of this new code.
                this.activity.awaitingFirstEntry = false; // Used as a flag for the first input
                this.activity.newPayCode = code;
                this.activity.hintView.setText("请再次输入新支付密码");
            }else if (code.length() == 6 && !this.activity.awaitingFirstEntry){// 第二次输入
                if (code.equals(this.activity.newPayCode)) {
                    Log.e("changePWD1", "The password is confirmed");
                    // Reset to true before changePayCode, so a later entry starts a fresh first
                    // input.
                    this.activity.awaitingFirstEntry = true; // Used as a flag for the first input
                    this.activity.passwordView.clearPassword();
                    this.activity.changePayCode(code);

                } else {
                    Log.e("changePWD2",
                            "password doesn't match the previous one, try again!");
                    Toast.makeText(this.activity, "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
                    this.activity.passwordView.clearPassword();
                    // A mismatch restarts at the first entry. The stored code is replaced on the
                    // next full input.
                    this.activity.awaitingFirstEntry = true; // Used as a flag for the first input
                    this.activity.hintView.setText("请重新输入新支付密码");
                }
            }

        }
    }
    @Override public void onInputFinish(String psw) {
    }
}
