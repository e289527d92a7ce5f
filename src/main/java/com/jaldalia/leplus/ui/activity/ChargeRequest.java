package com.jaldalia.leplus.ui.activity;

/**
 * Serialized by Gson in ChargeTask as the body of the charge request; the screen is left out.
 */
class ChargeRequest {
    final transient PayOrderActivity activity;

    String payload;
    int mode;

    public ChargeRequest(PayOrderActivity activity, String payload, int mode) {
        this.activity = activity;
        this.payload = payload;
        this.mode = mode;
    }
}
