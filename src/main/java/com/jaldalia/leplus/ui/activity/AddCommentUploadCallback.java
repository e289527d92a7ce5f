package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * There is one instance per upload, and it records the stored key, not uploadKey. A failed upload
 * records nothing but still counts as done, so the comment goes out with the images that were
 * stored.
 */
class AddCommentUploadCallback implements UpCompletionHandler {
    final AddCommentActivity activity;
    final String key;

    AddCommentUploadCallback(AddCommentActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void complete(String uploadKey, ResponseInfo info, JSONObject response) {
        Log.i("qiniu info", " :" + info);
        Log.e("qiniu key", " :" + uploadKey);
        Log.e("qiniu JSONObject", " :" + response);
        if (info.isOK()) {
            this.activity.imageUrls.add(this.key);
        }
        ++this.activity.uploadedCount;
        if(this.activity.uploadedCount >= this.activity.pendingUploads) {
            this.activity.uploadHandler.sendEmptyMessage(AddCommentActivity.MSG_SEND_DONE);
        }

        Log.e("qiniuupLoadImgCount", "qiniu" + this.activity.uploadedCount);
    }
}
