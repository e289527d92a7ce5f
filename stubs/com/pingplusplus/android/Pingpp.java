// Stand-in for the Ping++ payment SDK: createPayment answers through the activity's onActivityResult, unpaid unless a test sets the answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x3ff;
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    static final String EXTRA_ANSWER = "com.pingplusplus.android.PaymentActivity.ANSWER";
    private static String testAnswer;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class)
                .putExtra(EXTRA_CHARGE, charge)
                .putExtra(EXTRA_ANSWER, testAnswer);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** For tests: the pay_result later payments answer ("success", "fail", "cancel", "invalid"); null restores unpaid. */
    public static void setTestAnswer(String payResult) {
        testAnswer = payResult;
    }
}
