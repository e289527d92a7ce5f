/*
 * Handles the reply to a phone and password login from the login screen. Business and network
 * errors re-enable the login button. On success, RegisterProgress decides between two paths: send
 * the user on to finish their profile, or fill the shared UserInfo, write it to the cache and
 * return RESULT_OK to the caller of the login screen.
 */
package com.jaldalia.leplus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.ui.activity.PerfectInformationActivity;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends LoadingCallback {
    final LoginActivity activity;
    final String phone;
    final String password;

    /**
     * phone and password are the values the user typed; they are used only for the registration
     * handoff.
     */
    LoginCallback(LoginActivity activity, Context context, String phone, String password) {
        super(context);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onBusinessError(String code, String message) {
        // Re-enabling the button lets the user retry, and the server's message is shown as a
        // toast.
        activity.loginButton.setEnabled(true);
        ToastUtils.showToast(context, message);
    }

    @Override
    public void onNetworkError(okhttp3.Request call, Exception e) {
        activity.loginButton.setEnabled(true);
        // The button comes back before the inherited network error handling runs.
        super.onNetworkError(call, e);
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject data) {
        // 登陆成功直接写入缓存
        JSONObject json = JsonUtils.unwrap(data);
        try {
            // This is read first because it decides the branch; if the key is missing, control
            // jumps straight to the catch and nothing changes.
            int process = json.getInt("RegisterProgress");
            // 判断注册进度，如果注册进度为0，则跳转到完善信息界面
            if (process == 0) {
                // For unfinished registration nothing is cached and this activity closes. The next
                // screen gets the numeric Id plus the typed phone and password.
                Intent intent = new Intent(context, PerfectInformationActivity.class);
                intent.putExtra("id", json.getInt("Id"));
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", password);
                context.startActivity(intent);
                activity.finish();
            } else {
                UserInfo userInfo = UserInfo.getInstance();
                // Id is a number turned into its decimal string, so 57 becomes "57".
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

                // Photo numbers are array indexes starting at 0; an empty Photos array stores an
                // empty list.
                List<Photo> photoList = new ArrayList<>();
                JSONArray jsonArray = json.getJSONArray("Photos");
                for (int i =0; i < jsonArray.length();i++) {
                    Photo pp = new Photo(i, jsonArray.getString(i), true);
                    photoList.add(pp);
                    Log.e("photo", i+"图片" +jsonArray.getString(i));
                }
                userInfo.setPhotos(photoList);
                // Reached only if every field and photo above parsed without error.
                userInfo.writeToCache(context);

                // RESULT_OK tells the activity that started the login screen that a profile is now
                // cached.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (JSONException e) {
            // A parse error is only printed; no toast is shown and the login button's state is not
            // touched here.
            e.printStackTrace();
        }
    }
}
