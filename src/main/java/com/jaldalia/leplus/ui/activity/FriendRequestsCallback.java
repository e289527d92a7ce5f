/*
 * Loads friend requests for FriendRequestActivity. Success appends the parsed requests to the
 * activity's list, and a business error puts the server message into the header's empty text. Both
 * paths then post message 66 so the activity's handler rebinds the adapter.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendReqest;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.util.Arrays;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendRequestsCallback extends LoadingCallback {

    final FriendRequestActivity activity;

    FriendRequestsCallback(FriendRequestActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        // The message shows through the header, which the handler sets as the list's empty view.
        TextView emptyView = (TextView) activity.headerView.findViewById(R.id.header_empty_text);
        emptyView.setText(message);
        activity.handler.sendEmptyMessage(66);
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        JSONArray data = JsonUtils.getDataArray(response);
        // Appends rather than replaces, so a second successful load adds the same requests again
        // unless the list was cleared first.
        activity.friendRequests.addAll(Arrays.asList(JsonUtils.parseJson(data.toString(), FriendReqest[].class)));
        activity.handler.sendEmptyMessage(66);
    }

}
