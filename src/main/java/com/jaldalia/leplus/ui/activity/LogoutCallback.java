/*
 * Completes a logout started from ChangePwdActivity. On failure it shows an error toast from
 * resources and changes nothing else. On success it clears the user cache and id and the message,
 * friendship and group singletons. It then calls finishAll on ActivityStack and starts
 * SplashActivity from the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.ActivityStack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.model.GroupInfo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.ui.SplashActivity;

class LogoutCallback implements TIMCallBack {
    final ChangePwdActivity activity;

    LogoutCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(activity, activity.getResources().getString(R.string.setting_logout_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        UserInfo.getInstance().clearCache(activity);
        UserInfo.getInstance().getCache(activity);
        UserInfo.getInstance().setId(null);
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        // finishAll runs before SplashActivity is started, so the splash screen is launched after
        // the signed-in screens have been told to finish.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }
}
