/*
 * Builds a UserInfo from the user-detail reply and opens OtherUserActivity with it and the user's
 * photo URLs. Business errors are ignored by this override, so a failed lookup opens nothing.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ValidateNoGiftUserInfoCallback extends ToastCallback {

    final ValidateNoGiftActivity activity;

    ValidateNoGiftUserInfoCallback(ValidateNoGiftActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {

    }

    @Override
    public void onSuccess(Response response, JSONObject json) {

        JSONObject data = JsonUtils.getData(json);
        UserInfo userInfo = new UserInfo();
        try {
            // Every key from Id to Photos is required. The first missing or mistyped one throws
            // JSONException, which skips the remaining reads and the startActivity call, so no
            // profile screen opens.
            userInfo.setId(data.getString("Id"));
            userInfo.setAccountName(data.getString("AccountName"));
            userInfo.setHeadPicUrl(data.getString("HeadPicUrl"));
            userInfo.setOccupation(data.getString("Occupation"));
            userInfo.setEmotional(data.getString("Emotional"));
            userInfo.setBirthday(data.getString("Birthday"));
            userInfo.setGender(data.getInt("Gender"));
            userInfo.setSignature(data.getString("Signature"));
            userInfo.setRole(data.getInt("Role"));
            userInfo.setIsFriend(data.getBoolean("IsFriend"));
            userInfo.setWallImg(data.getString("WallImg"));

            // get all photos from this user
            JSONArray photoArray = data.getJSONArray("Photos");
            // The server's order is kept, so the first entry in Photos is also the first entry in
            // urls.
            List<String> photoUrls = new ArrayList<>();
            for (int i = 0; i < photoArray.length(); i++) {
                photoUrls.add(photoArray.getString(i));
            }

            Intent intent = new Intent(activity, OtherUserActivity.class);
            intent.putExtra("otherUser", userInfo);
            // ArrayList is Serializable, so the cast holds and the whole URL list travels in the
            // intent as one extra.
            intent.putExtra("urls", (Serializable) photoUrls);
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
