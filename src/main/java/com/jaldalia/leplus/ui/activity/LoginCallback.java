/*
 * Handles the login response. An account whose RegisterProgress is 0 is sent to
 * PerfectInformationActivity with its id, phone and password. Any other account has its profile
 * copied into the UserInfo singleton and cached, and then chat login starts. Both error paths
 * re-enable the submit button and dismiss the loading dialog so the user can try again.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends ToastCallback {
    final PerfectInformationActivity activity;
    final String phone;
    final String password;

    /**
     * phone and password are kept only to pass them on as intent extras when the profile still
     * needs completing.
     */
    LoginCallback(PerfectInformationActivity activity, Context context, String phone, String password) {
        super(context);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        // Every field below is read from the unwrapped object, not from the top-level response.
        data = JsonUtils.unwrapData(data);
        try {
            if (data.getInt("RegisterProgress") == 0) {
                Intent intent = new Intent(context, PerfectInformationActivity.class);
                intent.putExtra("id", data.getInt("Id"));
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", password);
                context.startActivity(intent);
            } else {
                // A missing or mistyped key throws JSONException and ends the method. Setters that
                // already ran stay applied to the shared UserInfo, but nothing is cached and chat
                // login does not start.
                UserInfo userInfo = UserInfo.getInstance();
                String id = Integer.toString(data.getInt("Id"));
                String userSig = data.getString("sig");
                userInfo.setId(id);
                userInfo.setUserSig(userSig);
                userInfo.setPhone(data.getString("Phone"));
                userInfo.setAccountName(data.getString("AccountName"));
                userInfo.setHeadPicUrl(data.getString("HeadPicUrl"));
                userInfo.setAutoKey(data.getString("AutoKey"));
                userInfo.setGender(data.getInt("Gender"));
                userInfo.setBirthday(data.getString("Birthday"));
                userInfo.setSignature(data.getString("Signature"));
                userInfo.setAddress(data.getString("Address"));
                userInfo.setEmotional(data.getString("Emotional"));
                userInfo.setOccupation(data.getString("Occupation"));
                userInfo.setRegisterProgress(data.getInt("RegisterProgress"));
                userInfo.setWallImg(data.getString("WallImg"));
                userInfo.setRole(data.getInt("Role"));
                // Each Photos entry becomes a Photo whose id is its array index, so the stored
                // list keeps the server's order starting at 0.
                List<Photo> photos = new ArrayList<>();
                JSONArray array = data.getJSONArray("Photos");
                for (int i = 0; i < array.length(); i++) {
                    photos.add(new Photo(i, array.getString(i), true));
                    Log.e("photo", i + "图片" + array.getString(i));
                }
                userInfo.setPhotos(photos);
                // The cache is written only after every field and photo has been read, so a failed
                // parse never reaches it.
                userInfo.writeToCache(context);
                activity.loginChatService();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        ToastUtils.showToast(context, description);
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        // The superclass handles the network error first, and then the form is restored.
        super.onNetworkError(request, e);
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }
}
