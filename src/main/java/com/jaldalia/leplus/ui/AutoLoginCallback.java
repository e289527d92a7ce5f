/*
 * Parses the profile fields of the login reply into the shared UserInfo and persists them. The
 * base LoadingCallback gets the context, and each failure override first does its own step, then
 * hands control back to the splash activity.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silent login caches the returned profile; whatever the reply, the splash then signs in to chat
 * with the cached user.
 */
class AutoLoginCallback extends LoadingCallback {
    final SplashActivity activity;

    /**
     * context goes to LoadingCallback; activity is kept so that every outcome can hand control
     * back to the splash.
     */
    AutoLoginCallback(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        // A business error shows the server's message as a toast but does not stop startup.
        ToastUtils.showToast(context, message);
        activity.loginIm();
    }

    @Override
    public void onNetworkError(okhttp3.Request call, Exception e) {
        // The inherited network error handling runs before the splash continues.
        super.onNetworkError(call, e);
        activity.loginIm();
    }

    @Override
    public void onHttpError(okhttp3.Response response, int responseCode, Exception e) {
        // HTTP errors take the same route as network errors: inherited handling first, then the
        // chat login.
        super.onHttpError(response, responseCode, e);
        activity.loginIm();
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject data) {
        // 透明登录成功直接写入缓存
        JSONObject json = JsonUtils.unwrap(data);
        // A missing key or wrong type throws JSONException partway; the shared UserInfo then goes
        // back to the cached user, and writeToCache is skipped.
        try {
            UserInfo userInfo = UserInfo.getInstance();
            // Id arrives as a number and is stored as its decimal string, so 1024 becomes "1024".
            String id = Integer.toString(json.getInt("Id"));
            String userSig = json.getString("sig");
            // 缓存用户信息
            userInfo.setId(id);
            userInfo.setUserSig(userSig);
            userInfo.setPhone(json.getString("Phone"));
            userInfo.setAccountName(json.getString("AccountName"));
            userInfo.setHeadPicUrl(json.getString("HeadPicUrl"));
            userInfo.setAutoKey(json.getString("AutoKey"));
            userInfo.setGender(json.getInt("Gender"));
            userInfo.setBirthday(json.getString("Birthday"));
            userInfo.setSignature(json.getString("Signature"));
            userInfo.setAddress(json.getString("Address"));
            userInfo.setEmotional(json.getString("Emotional"));
            userInfo.setOccupation(json.getString("Occupation"));
            userInfo.setRegisterProgress(json.getInt("RegisterProgress"));
            userInfo.setWallImg(json.getString("WallImg"));
            userInfo.setRole(json.getInt("Role"));

            // Each photo URL gets its array index, counting from 0, as its number, plus the flag
            // true; an empty Photos array stores an empty list.
            List<Photo> photoList = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("Photos");
            for (int i =0; i < jsonArray.length();i++) {
                Photo pp = new Photo(i, jsonArray.getString(i), true);
                photoList.add(pp);
                Log.e("photo", i+"图片" +jsonArray.getString(i));
            }
            userInfo.setPhotos(photoList);
            // Reached only when every field and photo above parsed without error.
            userInfo.writeToCache(context);
            Log.e("leplusAutoLogin", "leplusAutoLogin完成");

        } catch (JSONException e) {
            e.printStackTrace();
            UserInfo.getInstance().getCache(context);
        }
        activity.loginIm();


    }
}
