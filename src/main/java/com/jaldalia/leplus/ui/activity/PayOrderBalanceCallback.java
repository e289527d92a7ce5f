/*
 * Unwraps the reply with JsonUtils.getData, then writes three activity fields in order: balance,
 * hasPayPwd and the notice text. A business error only shows the server message as a toast and
 * leaves all three as they were.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.TimedToast;

import java.math.BigDecimal;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the wallet balance into PayOrderActivity, along with whether a pay password exists.
 */
class PayOrderBalanceCallback extends LoadingCallback {

    final PayOrderActivity activity;

    PayOrderBalanceCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        TimedToast.showToast(this.activity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        // The full reply is replaced by its Data part, and that result is checked for null below.
        data = JsonUtils.getData(data);
        // Without Data, the balance and hasPayPwd keep their previous values.
        if (data != null) {
            try {
                // getString throws if Balance is missing, which skips all three updates. A numeric
                // Balance is read as its string form.
                String balance = data.getString("Balance");
                // Rounded half up to two places. For example, "12.345" becomes 12.35 and "3"
                // becomes 3.00.
                this.activity.balance = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP);//保留两位小数
                // If HasPayPwd is missing, balance has already been updated, while hasPayPwd and
                // the notice keep their old values.
                this.activity.hasPayPwd = data.getBoolean("HasPayPwd");
                // The notice shows the raw server string, not the rounded value.
                this.activity.noticeView.setText("可用余额" + balance + this.activity.getString(R.string.yuan));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
