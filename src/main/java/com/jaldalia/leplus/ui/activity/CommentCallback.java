package com.jaldalia.leplus.ui.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * OkHttp callback for a comment request. The reply's Data string goes back to the activity with
 * the position given here.
 */
class CommentCallback implements Callback {
    final AddCommentActivity activity;
    private final int position;

    CommentCallback(AddCommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * This image gets no token, so it is not stored. It still counts as done, as a failed upload
     * does, so the comment goes out with the images that were stored.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (++activity.uploadedCount >= activity.pendingUploads) {
            activity.uploadHandler.sendEmptyMessage(AddCommentActivity.MSG_SEND_DONE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();
        JSONTokener tokener = new JSONTokener(responseStr);
        JSONObject jsonObject;
        try {
            // The reply must be a JSON object with a Data key; any other reply fails this image.
            jsonObject = (JSONObject) tokener.nextValue();
            String data = jsonObject.getString("Data");
            activity.uploadImage(data, position);
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            onFailure(call, null);
        }

    }
}
