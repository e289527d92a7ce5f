/*
 * Gives script in a WebView one method, which shows the passed id as a long toast and then submits
 * the reservation.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavascriptBridge {
    final ReservationActivity activity;
    Context context;

    public JavascriptBridge(ReservationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void funFromAndroid(String id, String lat, String lng) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
        activity.submitReservation();
    }

}
