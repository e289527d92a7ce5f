package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.jaldalia.leplus.model.FriendReqest;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.ui.ChatActivity;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class AcceptResultCallback extends LoadingCallback {
   final FriendRequestAdapter adapter;
    final TextView requestButton;
    final TextView doneLabel;
    final FriendReqest friendRequest;

   AcceptResultCallback(FriendRequestAdapter friendRequestAdapter, Context context, TextView requestButton, TextView doneLabel, FriendReqest item) {

        // The context passed up here is the one that the toasts and the chat launch below read
        // through the inherited context field.
        super(context);

       this.adapter=friendRequestAdapter;
       this.requestButton=requestButton;
       this.doneLabel=doneLabel;
       this.friendRequest=item;
    }

    @Override
    public void onBusinessError(String statusCode, String msg) {
        ToastUtils.show(context, "操作失败");
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        ToastUtils.show(context, "操作成功");
        requestButton.setVisibility(View.GONE);
        doneLabel.setVisibility(View.VISIBLE);
        // The sender id is an int, so it becomes its decimal string for the chat id, e.g. 42
        // becomes "42". The name, avatar and wall image come from the same request.
        ChatActivity.start(context,
                Integer.toString(friendRequest.getSendBy()),
                TIMConversationType.C2C, friendRequest.getAccountName(),
                friendRequest.getHeadPicUrl(), friendRequest.getWallImg());
    }

}
