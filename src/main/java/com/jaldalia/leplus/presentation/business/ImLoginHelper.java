/*
 * Wraps chat SDK login and logout. After a successful login, it copies the cached account name and
 * avatar into the chat profile and loads the joined groups into GroupInfo, so UserInfo must
 * already be filled before login is called.
 */
package com.jaldalia.leplus.presentation.business;

import android.text.TextUtils;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.model.GroupInfo;
import com.jaldalia.leplus.model.UserInfo;

import java.util.List;

/**
 * 登录和登出即时通讯
 */
public class ImLoginHelper {

    /**
     * 登录成功后把缓存的昵称和头像同步到即时通讯资料，并记下所在群的群名
     */
    public static void login(String identify, String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                UserInfo userInfo = UserInfo.getInstance();
                // Empty values are skipped so a blank cache never overwrites the chat profile;
                // passing null callbacks means these results are not checked.
                if (!TextUtils.isEmpty(userInfo.getAccountName())) {
                    TIMFriendshipManager.getInstance().setNickName(userInfo.getAccountName(), null);
                }
                if (!TextUtils.isEmpty(userInfo.getHeadPicUrl())) {
                    TIMFriendshipManager.getInstance().setFaceUrl(userInfo.getHeadPicUrl(), null);
                }
                // Runs asynchronously, and the caller's onSuccess below fires without waiting for
                // it. GroupInfo may therefore still be filling when the caller continues, and a
                // failed fetch is ignored.
                TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> groups) {
                        for (TIMGroupDetailInfo info : groups) {
                            GroupInfo.getInstance().add(info);
                        }
                    }
                });
                callBack.onSuccess();
            }
        });
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
