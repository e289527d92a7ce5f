package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.ui.activity.OtherUserActivity;
import com.jaldalia.leplus.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserProfileCallback extends ToastCallback {
    final FriendRequestAdapter adapter;

    UserProfileCallback(FriendRequestAdapter adapter,Context context) {
        super(context);
        this.adapter=adapter;
    }

    @Override
    public void onBusinessError(String statusCode, String msg) {

    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        JSONObject d = JsonUtils.getData(json);
        UserInfo userInfo = new UserInfo();
        // Every field is read with a throwing getter, so a single missing or mistyped key jumps to
        // the catch, and no screen is opened.
        try {
            userInfo.setId(d.getString("Id"));
            userInfo.setAccountName(d.getString("AccountName"));
            userInfo.setHeadPicUrl(d.getString("HeadPicUrl"));
            userInfo.setOccupation(d.getString("Occupation"));
            userInfo.setEmotional(d.getString("Emotional"));
            userInfo.setBirthday(d.getString("Birthday"));
            userInfo.setGender(d.getInt("Gender"));
            userInfo.setSignature(d.getString("Signature"));
            userInfo.setRole(d.getInt("Role"));
            userInfo.setIsFriend(d.getBoolean("IsFriend"));
            userInfo.setWallImg(d.getString("WallImg"));
            // Each Photos entry is read as a string, in order. An empty array gives an empty list,
            // and the screen still opens.
            JSONArray jsonArray = d.getJSONArray("Photos");
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = jsonArray.getString(i);
                urls.add(url);
            }
            Intent intent = new Intent(context, OtherUserActivity.class);
            intent.putExtra("otherUser", userInfo);
            // The cast selects the Serializable overload of putExtra; it holds because ArrayList
            // implements Serializable.
            intent.putExtra("urls", (Serializable) urls);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
