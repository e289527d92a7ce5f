/*
 * Handles the server's reply after a payment password is set. On success it shows a toast, builds
 * an Account from the reply, and then either opens MeWalletActivity with it or returns a result to
 * the caller. It then closes PayPwdSetActivity. A business error only shows the server's
 * description.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.model.Account;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the wallet reloaded once a payment password is set. The toast comes before parsing, so
 * it shows even if the fields below fail to parse.
 */
class PayPwdSetWalletCallback extends ToastCallback {
    /**
     * The screen that sent the request. It supplies the context for toasts, the incoming intent
     * that picks the branch, and the finish call.
     */
    final PayPwdSetActivity activity;

    PayPwdSetWalletCallback(PayPwdSetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        Toast.makeText(activity, "密码设置成功", Toast.LENGTH_SHORT).show();
        data = JsonUtils.unwrapData(data);
        Log.e("data", data.toString());
        try {
            // The nested "Account" object is mapped whole, then Balance and HasPayPwd from the
            // outer object are set on top, so the outer values win. A missing key for any of the
            // three throws JSONException.
            Account account = JsonUtils.fromJson(
                    data.getJSONObject("Account").toString(), Account.class);
            account.setBalance(data.getString("Balance"));
            account.setHasPayPwd(data.getBoolean("HasPayPwd"));
            Intent intent = new Intent(activity, MeWalletActivity.class);
            intent.putExtra("wallet", account);
            // A missing "willWallet" extra counts as true and opens the wallet. Otherwise the
            // caller gets RESULT_OK with isPwd set to true.
            if (activity.getIntent()
                    .getBooleanExtra("willWallet", true)) {
                activity.startActivity(intent);
            } else {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isPwd", true));
            }
            // Runs after either branch. A JSONException skips it, and the screen stays open.
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        ToastUtils.showToast(activity, description);
    }
}
