/*
 * Lets PerfectInformationActivity complete registration once a Qiniu upload ends, whatever the
 * outcome. The key, info and response are only written to the log.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import org.json.JSONObject;

class PerfectInfoQiniuListener implements com.qiniu.android.storage.UpCompletionHandler {
    final PerfectInformationActivity activity;

    PerfectInfoQiniuListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    // Completion callback from the Qiniu SDK.
    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info,
                  JSONObject response) {
        Log.i("qiniu info", " :" + info);
        Log.e("qiniu key", " :" + key);
        Log.e("qiniu JSONObject", " :" + response);
        // Runs for every completion, including a failed upload. info is only logged and never
        // checked.
        activity.completeRegister();
    }
}
