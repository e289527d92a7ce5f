package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * OkHttp calls this on a background thread, so uploadImage runs off the main thread.
 */
class OrderCommentUploadCallback implements Callback {
    final OrderCommentActivity activity;
    final Bitmap bitmap;
    final int index;

    OrderCommentUploadCallback(OrderCommentActivity activity, Bitmap bitmap, int index) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.index = index;
    }

    /**
     * This image gets no token, so it is not stored. It still counts as done, as a failed upload
     * does, so OrderCommentUploadThread sends the comment with the images that were stored.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.loadingDialog.dismiss();
        ++this.activity.uploadedCount;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once. A reply without a Data field fails this image.
        String body = response.body().string();
        JSONTokener tokener = new JSONTokener(body);

        try {
            JSONObject json = (JSONObject) tokener.nextValue();
            String data = json.getString("Data");
            this.activity.uploadImage(this.bitmap, data, this.index);
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            onFailure(call, null);
        }

    }
}
