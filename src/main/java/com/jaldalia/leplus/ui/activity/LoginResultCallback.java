/*
 * Handles the login reply. On success it reads the Data object. If RegisterProgress is 0, the
 * account is unfinished, so it opens PerfectInformationActivity with the id, phone and password.
 * Otherwise it fills the shared UserInfo instance from the reply, writes it to cache and ends
 * LoginActivity66 with RESULT_OK. A business error shows its message in a toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class LoginResultCallback extends LoadingCallback {
    private final String phone;
    private final String password;
    final LoginActivity66 activity;

    LoginResultCallback(LoginActivity66 activity, Context context, String phone, String password) {
        super(context);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        JSONObject data = JsonUtils.getDataObject(result);
        try {
            // Any non-zero RegisterProgress is treated as a completed registration.
            if (data.getInt("RegisterProgress") == 0) {
                Intent intent = new Intent(context, PerfectInformationActivity.class);
                // Here Id travels as an int extra, while the other branch stores it in UserInfo as
                // a string.
                intent.putExtra("id", data.getInt("Id"));
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", password);
                context.startActivity(intent);
            } else {
                int id = data.getInt("Id");
                String sig = data.getString("sig");
                UserInfo userInfo = UserInfo.getInstance();
                userInfo.setId(Integer.toString(id));
                userInfo.setUserSig(sig);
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
                // A missing or mistyped key throws before this line, leaving the singleton partly
                // filled, nothing cached and the activity open.
                userInfo.writeToCache(context);

                // RESULT_OK tells the caller of this activity that the login went through.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessError(String errCode, String errMsg) {
        ToastUtils.showToast(context, "错误：" + errMsg);
    }
}
