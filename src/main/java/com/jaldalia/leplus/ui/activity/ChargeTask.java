/*
 * Runs a charge request off the main thread for PayOrderActivity. doInBackground serializes a
 * ChargeRequest with Gson and posts it to PayOrderActivity.CHARGE_URL, and onPostExecute receives
 * the reply string. loadCharge returns null when posting throws, and a null reply is reported
 * through the activity's handlePayResult. Any other reply is only logged.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

class ChargeTask extends AsyncTask {
    final PayOrderActivity activity;

    ChargeTask(PayOrderActivity activity) {
        super();
        this.activity = activity;
    }

    protected String loadCharge(ChargeRequest... chargeRequests) {

        // Only the first request is used; any further arguments are ignored.
        ChargeRequest request = chargeRequests[0];
        String json = new Gson().toJson(request);
        try {
            return PayOrderActivity.postJson(PayOrderActivity.CHARGE_URL, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {

    }

    protected void showChargeResult(String r) {
        if (r == null) {
            this.activity.handlePayResult("请求出错", "请检查URL", "URL无法获取charge");
        } else {
            Log.d("charge", r);
        }
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return loadCharge((ChargeRequest[]) objs);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showChargeResult((String) obj);
    }
}
