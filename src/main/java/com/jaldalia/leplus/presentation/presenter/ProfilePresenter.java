/*
 * Sends nickname or avatar changes to the chat profile, using itself as the callback for both.
 * After any success, it reloads the user's own profile for the view.
 */
package com.jaldalia.leplus.presentation.presenter;

import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.presentation.viewfeatures.ProfileView;

/**
 * 修改自己的昵称和头像，成功后把新资料交给界面
 */
public class ProfilePresenter implements TIMCallBack {

    private static final String TAG = "ProfilePresenter";
    private ProfileView view;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
    }

    public void updateNickName(String nickName) {
        TIMFriendshipManager.getInstance().setNickName(nickName, this);
    }

    public void updateAvatar(String url) {
        TIMFriendshipManager.getInstance().setFaceUrl(url, this);
    }

    @Override
    public void onError(int code, String desc) {
        // Failures are only logged; the view is not told.
        Log.e(TAG, "update profile error " + code + " " + desc);
    }

    @Override
    public void onSuccess() {
        // Re-reads the whole profile instead of patching one field, so the view gets the SDK's
        // current copy.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get self profile error " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                // Delivered through the single-profile callback, not onUserProfilesLoaded.
                view.onUserProfileLoaded(profile);
            }
        });
    }
}
