/*
 * Loads wallet information for OrderMessageActivity and opens MeWalletActivity with it. The
 * Account entry of the data object is parsed into an Account. Its balance and pay-password flag
 * are then filled from the sibling Balance and HasPayPwd fields before the account is passed as
 * the wallet extra.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.model.Account;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WalletInfoCallback extends LoadingCallback {

    final OrderMessageActivity activity;

    WalletInfoCallback(OrderMessageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
    }

    @Override
    public void onSuccess(Response response, JSONObject body) {

        JSONObject data = JsonUtils.getData(body);
        Log.e("data",data.toString());

        try {
            Account account = JsonUtils.fromJson(data.getJSONObject("Account").toString(), Account.class);
            account.setBalance(data.getString("Balance"));
            account.setHasPayPwd(data.getBoolean("HasPayPwd"));

            Intent intent = new Intent(this.activity, MeWalletActivity.class);
            intent.putExtra("wallet", account);
            this.activity.startActivity(intent);
        } catch (JSONException e) {
            // If Account, Balance or HasPayPwd is missing or has the wrong type, the wallet screen
            // is not opened.
            e.printStackTrace();
        }
    }
}
