/*
 * Opens another user's profile from the profile reply. It copies the Data fields into a new
 * UserInfo and collects the Photos array as a list of URLs. It then starts OtherUserActivity with
 * the user, the URLs and the activity's businessId as extras. A business error is only logged.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class OtherUserCallback extends LoadingCallback {
    final MakeFriendActivity activity;

    OtherUserCallback(MakeFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errCode, String errMsg) {
        Log.i("MakeFriendActivity", "他人个人中心" + errMsg);
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        JSONObject data = JsonUtils.getDataObject(result);
        UserInfo otherUser = new UserInfo();
        try {
            otherUser.setId(data.getString("Id"));
            otherUser.setAccountName(data.getString("AccountName"));
            otherUser.setHeadPicUrl(data.getString("HeadPicUrl"));
            otherUser.setOccupation(data.getString("Occupation"));
            otherUser.setEmotional(data.getString("Emotional"));
            otherUser.setBirthday(data.getString("Birthday"));
            otherUser.setGender(data.getInt("Gender"));
            otherUser.setSignature(data.getString("Signature"));
            otherUser.setRole(data.getInt("Role"));
            // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false" and
            // throws on anything else.
            otherUser.setIsFriend(data.getBoolean("IsFriend"));
            otherUser.setWallImg(data.getString("WallImg"));
            //获取相册
            JSONArray photos = data.getJSONArray("Photos");
            // ArrayList is Serializable, so the cast for the intent extra below holds.
            List<String> urls = new ArrayList<String>();
            for (int i = 0; i < photos.length(); i++) {
                urls.add(photos.getString(i));
                Log.e("photo", i + "图片" + photos.getString(i));
            }
            Intent intent = new Intent(activity, OtherUserActivity.class);
            intent.putExtra("otherUser", otherUser);
            intent.putExtra("urls", (Serializable) urls);
            intent.putExtra("BusinessId", activity.businessId);
            // The profile opens only when every key is present; any missing field lands in the
            // catch, and nothing starts.
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
