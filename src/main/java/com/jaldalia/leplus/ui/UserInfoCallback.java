/*
 * Turns a successful user-info reply into a UserInfo object and a list of photo URLs, then opens
 * OtherUserActivity with both as extras. The data object comes from JsonUtils.getData. Each field
 * is read with a strict getter, so a missing or mistyped field throws JSONException; the exception
 * is printed and the screen is not opened. Business errors are ignored.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.ui.activity.OtherUserActivity;
import com.jaldalia.leplus.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends ToastCallback {

    final ChatActivity activity;

    UserInfoCallback(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject resultJson) {
        JSONObject jsonObject = JsonUtils.getData(resultJson);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo.setId(jsonObject.getString("Id"));
            userInfo.setAccountName(jsonObject.getString("AccountName"));
            userInfo.setHeadPicUrl(jsonObject.getString("HeadPicUrl"));
            userInfo.setOccupation(jsonObject.getString("Occupation"));
            userInfo.setEmotional(jsonObject.getString("Emotional"));
            userInfo.setBirthday(jsonObject.getString("Birthday"));
            userInfo.setGender(jsonObject.getInt("Gender"));
            userInfo.setSignature(jsonObject.getString("Signature"));
            userInfo.setRole(jsonObject.getInt("Role"));
            userInfo.setIsFriend(jsonObject.getBoolean("IsFriend"));
            userInfo.setWallImg(jsonObject.getString("WallImg"));
            // Photos must be an array whose entries can be read as strings; for example, two
            // entries give a urls list of size 2 in the same order.
            JSONArray jsonArray = jsonObject.getJSONArray("Photos");
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                urls.add(jsonArray.getString(i));
                Log.e("photo", i + "图片" + jsonArray.getString(i));
            }
            Intent intent = new Intent(activity, OtherUserActivity.class);
            intent.putExtra("otherUser", userInfo);
            // The cast lets putExtra store the list as Serializable, which ArrayList implements;
            // the receiving screen must read it under the key urls.
            intent.putExtra("urls", (Serializable) urls);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged on every call, whether or not parsing succeeded.
        Log.e("okhttp", "okHttpManager执行");
    }

    @Override
    public void onBusinessError(String code, String msg) {

    }
}
