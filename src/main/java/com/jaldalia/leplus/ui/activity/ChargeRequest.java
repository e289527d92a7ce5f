package com.jaldalia.leplus.ui.activity;

/**
 * Serialized by Gson in ChargeTask as the body of the charge request.
 */
class ChargeRequest {
    final PayOrderActivity activity;

    String payload;
    int mode;

    public ChargeRequest(PayOrderActivity activity, String payload, int mode) {
        this.activity = activity;
        this.payload = payload;
        this.mode = mode;
    }
}
