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

/**
 * Fetches another user's profile and opens OtherUserActivity with it.
 */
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
        // Every key is required. A missing one stops before startActivity, so nothing opens and
        // the error is only printed.
        UserInfo o = new UserInfo();
        try {
            o.setId(data.getString("Id"));
            o.setAccountName(data.getString("AccountName"));
            o.setHeadPicUrl(data.getString("HeadPicUrl"));
            o.setOccupation(data.getString("Occupation"));
            o.setEmotional(data.getString("Emotional"));
            o.setBirthday(data.getString("Birthday"));
            o.setGender(data.getInt("Gender"));
            o.setSignature(data.getString("Signature"));
            o.setRole(data.getInt("Role"));
            o.setIsFriend(data.getBoolean("IsFriend"));
            o.setWallImg(data.getString("WallImg"));
            //获取相册
            JSONArray photos = data.getJSONArray("Photos");
            // An ArrayList is Serializable, so the cast for putExtra holds.
            List<String> urls = new ArrayList<String>();
            for (int i = 0; i < photos.length(); i++) {
                urls.add(photos.getString(i));
                Log.e("photo", i + "图片" + photos.getString(i));
            }
            Intent intent = new Intent(activity, OtherUserActivity.class);
            intent.putExtra("otherUser", o);
            intent.putExtra("urls", (Serializable) urls);
            // businessId is passed on unchanged.
            intent.putExtra("BusinessId", activity.businessId);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
