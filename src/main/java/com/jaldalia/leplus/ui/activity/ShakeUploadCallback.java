/*
 * Handles the reply to a shake upload and may then request the shake rank.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.httpupdate.SimpleCallback;
import com.jaldalia.leplus.model.BaseRespObject;

class ShakeUploadCallback extends SimpleCallback<BaseRespObject<String>> {
    final ShakeGameActivity activity;
    /**
     * When force is set, the rank is requested whatever the state is. Otherwise, it is requested
     * only when the server returns state 0.
     */
    final boolean force;

    ShakeUploadCallback(ShakeGameActivity activity, Context context, boolean force) {
        super(context);
        this.activity = activity;
        this.force = force;
    }

    /**
     * Response errors are ignored, so no rank is requested.
     */
    @Override
    public void onResponseError(okhttp3.Response response, int code, Exception e) {

    }

    @Override
    public void onSuccess(okhttp3.Response response, BaseRespObject<String> result) {
        Log.e("http", "    WriteShakeToServer:  " + result);
        if (force) {
            activity.takeShakeRank();
        } else {
            // Without force, a non-zero state ends the callback without requesting the rank.
            if (result.getState() == 0) {
                activity.takeShakeRank();
            }
        }
    }
}
