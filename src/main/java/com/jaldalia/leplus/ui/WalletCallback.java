/*
 * Loads the wallet and opens the wallet screen with it. The Account object is parsed from its
 * nested JSON. The balance and the payment password flag sit beside it at the top level, so they
 * are copied onto it before it is passed as the "wallet" extra.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.model.Account;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.ui.activity.MeWalletActivity;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WalletCallback extends LoadingCallback {
    final SettingFragment fragment;

    WalletCallback(SettingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(String code, String message) {
        ToastUtils.showToast(fragment.getHostContext(), message);
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject data) {
        JSONObject json = JsonUtils.unwrap(data);
        try {
            // Account is read from its own object, serialized back to text and parsed again by
            // JsonUtils.fromJson; missing fields fall to the catch.
            Account account = JsonUtils.fromJson(json.getJSONObject("Account").toString(), Account.class);
            account.setBalance(json.getString("Balance"));
            account.setHasPayPwd(json.getBoolean("HasPayPwd"));

            Intent intent = new Intent(fragment.getHostContext(), MeWalletActivity.class);
            intent.putExtra("wallet", account);
            fragment.getHostContext().startActivity(intent);
        } catch (JSONException e) {
            // If any of these fields is missing, no screen opens and no toast is shown.
            e.printStackTrace();
        }
    }
}
