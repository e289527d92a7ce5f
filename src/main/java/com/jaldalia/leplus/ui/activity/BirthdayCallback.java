/*
 * Handles the reply to a birthday change. On success it stores the date on the shared UserInfo and
 * shows the age and zodiac sign that BirthdayUtils derives from that date. On a business error it
 * shows a failure toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.BirthdayUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class BirthdayCallback extends LoadingCallback {

    final EditProfileActivity activity;

    final String birthday;

    BirthdayCallback(EditProfileActivity activity, Context context, String birthday) {
        super(context);
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        // Uses the singleton, not the activity's userInfo field, to store the new date.
        UserInfo.getInstance().setBirthday(birthday);
        String age = BirthdayUtils.calculateAgeFromDate(birthday);
        String zodiac = BirthdayUtils.getZodiacFromDate(birthday);
        // The birthday label shows the computed age, not the date itself.
        activity.birthdayText.setText(age);
        activity.zodiacText.setText(zodiac);
    }

}
