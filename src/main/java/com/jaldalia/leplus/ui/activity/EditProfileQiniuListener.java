/*
 * Completion handler for a Qiniu upload started from EditProfileActivity. It logs the key,
 * response info and response body, then asks the activity to update the head picture URL.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import org.json.JSONObject;

class EditProfileQiniuListener implements com.qiniu.android.storage.UpCompletionHandler {

    final EditProfileActivity activity;

    EditProfileQiniuListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
        // The three log tags all start with "qiniu", so filtering logcat by that prefix shows them
        // together, whatever their level.
        Log.i("qiniu info", " :" + info);
        Log.e("qiniu key", " :" + key);
        Log.e("qiniu JSONObject", " :" + response);
        // updateHeadPicUrl runs whatever the upload outcome; info and response are only logged.
        activity.updateHeadPicUrl();
    }

}
