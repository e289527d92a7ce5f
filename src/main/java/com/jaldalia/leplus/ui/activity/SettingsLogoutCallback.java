/*
 * Finishes a Tencent IM logout for SetActivity. Both outcomes make the logout view clickable
 * again, wipe the stored account, password, login data and current user, finish every activity on
 * ActivityStack and start SplashActivity. A successful logout also clears shared chat state and
 * signs off analytics.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.tencent.TIMCallBack;
import com.umeng.analytics.MobclickAgent;
import com.jaldalia.leplus.ActivityStack;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.model.GroupInfo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.ui.SplashActivity;

class SettingsLogoutCallback implements TIMCallBack {
	final SetActivity activity;

	SettingsLogoutCallback(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		// Even when logout fails, the account, password, login data and current user are wiped and
		// the splash screen is started.
		activity.logoutView.setClickable(true);
		Log.e("logout", "onError错误号i: " + code + "错误提示：" + message);
		UserInfo.getInstance().clearCache(activity.context);
		// Account and password are set to empty strings, not null.
		activity.appContext.setAccount("");
		activity.appContext.setPassword("");
		activity.appContext.getLoginData().clear();
		activity.appContext.setCurrentUser(null);
		ActivityStack.getInstance().finishAll();
		Intent intent = new Intent(activity.context, SplashActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Only the success path also clears friend listeners, friendship and group data and makes the
	 * MobclickAgent call.
	 */
	@Override
	public void onSuccess() {
		activity.logoutView.setClickable(true);
		UserInfo.getInstance().clearCache(activity.context);
		MessageEvent.getInstance().clear();
		FriendshipInfo.getInstance().clear();
		GroupInfo.getInstance().clear();
		activity.appContext.setAccount("");
		activity.appContext.setPassword("");
		activity.appContext.getLoginData().clear();
		activity.appContext.setCurrentUser(null);
		// The analytics sign-off follows all local clearing and comes before the screens close.
		MobclickAgent.onProfileSignOff();
		// Finish every tracked activity, then start the splash screen from this context.
		ActivityStack.getInstance().finishAll();
		Intent intent = new Intent(activity.context, SplashActivity.class);
		activity.startActivity(intent);

	}
}
