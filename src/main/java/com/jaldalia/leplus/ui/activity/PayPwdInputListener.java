package com.jaldalia.leplus.ui.activity;

class PayPwdInputListener implements com.jungly.gridpasswordview.i {

    final ConfirmPayPwdActivity activity;

    PayPwdInputListener(ConfirmPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String psw) {

    }

    /**
     * Passes the text straight to checkPayCode.
     */
    @Override
    public void b(String str) {
        activity.checkPayCode(str);
    }

}
