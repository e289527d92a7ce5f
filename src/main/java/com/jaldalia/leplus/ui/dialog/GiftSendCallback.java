package com.jaldalia.leplus.ui.dialog;

import android.content.Context;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.jaldalia.leplus.network.ToastCallback;

/**
 * Handles the SendGift reply for GiftDialog. On success, it adds a gift message with the id and
 * amount it captured. On a business error, it reads State and Message from the raw JSON and opens
 * the recharge confirmation only when State is -1; this override ignores other states and prints
 * parse errors.
 */
class GiftSendCallback extends ToastCallback {
    final GiftDialog dialog;
    final String giftId;
    final String amount;

    GiftSendCallback(GiftDialog giftDialog, Context context, String giftId, String amount) {
        super(context);
        this.dialog = giftDialog;
        this.giftId = giftId;
        this.amount = amount;
    }

    @Override
    public void onBusinessError(String jsonData, String msg) {
        try {
            JSONObject jo = new JSONObject(jsonData);
            int state = jo.getInt("State");
            String message = jo.getString("Message");
            if (state == -1) {
                dialog.showConfirmDialog(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Response response, JSONObject jo) {
        dialog.showCustomMessage(giftId, amount);
    }
}
