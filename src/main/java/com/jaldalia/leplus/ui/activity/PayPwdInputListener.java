/*
 * Listens to the password grid and sends the complete code to the activity's check once entry
 * finishes. Each keystroke is ignored.
 */
package com.jaldalia.leplus.ui.activity;

class PayPwdInputListener implements com.jungly.gridpasswordview.GridPasswordView.OnPasswordChangedListener {

    final ConfirmPayPwdActivity activity;

    PayPwdInputListener(ConfirmPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String str) {
        activity.checkPayCode(str);
    }

}
