// Stand-in for the Ping++ payment SDK's PaymentActivity: no payment service here, so it answers "fail" unless a test set the answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The charge extra is never read, unlike the Ping++ activity, which pays with it.
        String answer = getIntent().getStringExtra(Pingpp.EXTRA_ANSWER);
        Intent result = new Intent();
        if (answer == null) {
            result.putExtra("pay_result", "fail")
                    .putExtra("error_msg", "payment_service_unavailable")
                    .putExtra("extra_msg", "支付服务不可用");
        } else {
            result.putExtra("pay_result", answer).putExtra("error_msg", "").putExtra("extra_msg", "");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
