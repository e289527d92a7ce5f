/*
 * A presenter for friend operations built on TIMFriendshipManager. Its instance methods report to
 * a view: add, delete and regroup results go to FriendshipView as TIMFriendStatus values, and
 * lookups go to SearchFriendView as a profile list. The static helpers pass the caller's callback
 * straight to the SDK. Each constructor sets only one of the two views, so a helper must be built
 * with the view type whose methods it will call.
 */
package com.jaldalia.leplus.presentation.presenter;

import android.util.Log;

import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.presentation.viewfeatures.FriendshipView;
import com.jaldalia.leplus.presentation.viewfeatures.SearchFriendView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 好友关系链操作：加好友、删好友、分组、备注、黑名单、查找用户
 */
public class FriendRequestHelper {

    private static final String TAG = "FriendRequestHelper";
    /**
     * Null when built with the SearchFriendView constructor; addFriend, deleteFriend and
     * changeGroup would then fail inside their callbacks.
     */
    private FriendshipView friendshipView;
    /**
     * Null when built with the FriendshipView constructor, but the search and profile calls need
     * it.
     */
    private SearchFriendView searchView;

    public FriendRequestHelper(FriendshipView view) {
        friendshipView = view;
    }

    public FriendRequestHelper(SearchFriendView view) {
        searchView = view;
    }

    /**
     * 结果交给onAddFriendStatus
     */
    public void addFriend(String identify, String remark, String group, String message) {
        // One request per call; the remark, group and greeting are passed as given.
        TIMAddFriendRequest request = new TIMAddFriendRequest();
        request.setIdentifier(identify);
        request.setRemark(remark);
        request.setFriendGroup(group);
        request.setAddWording(message);
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(request), new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "add friend error " + code + " " + desc);
                // Any SDK failure collapses to TIM_FRIEND_STATUS_UNKNOWN; the error code and
                // description reach only the log.
                friendshipView.onAddFriendStatus(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                // The request list has one entry, so the first result is the status for this
                // friend.
                friendshipView.onAddFriendStatus(results.get(0).getStatus());
            }
        });
    }

    /**
     * 结果交给onFriendDeleteResult
     */
    public void deleteFriend(String identify) {
        // Reuses the static batch delete with a one-element list and reports the first result's
        // status.
        deleteFriends(Collections.singletonList(identify), new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "delete friend error " + code + " " + desc);
                friendshipView.onFriendDeleteResult(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                friendshipView.onFriendDeleteResult(results.get(0).getStatus());
            }
        });
    }

    /**
     * 把好友从旧分组移到新分组，null表示默认分组；结果交给onFriendStatusResult
     */
    public void changeGroup(String identify, String oldGroup, final String newGroup) {
        TIMFriendshipManager.getInstance().setFriendGroup(identify, oldGroup, newGroup, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "change group error " + code + " " + desc);
                // The target group name is reported on both outcomes so the view knows which move
                // finished.
                friendshipView.onFriendStatusResult(TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN, newGroup);
            }

            @Override
            public void onSuccess() {
                // A successful call carries no status from the SDK, so TIM_FRIEND_STATUS_SUCC is
                // supplied here.
                friendshipView.onFriendStatusResult(TIMFriendStatus.TIM_FRIEND_STATUS_SUCC, newGroup);
            }
        });
    }

    public void searchFriendByName(String name, boolean isNewSearch) {
        // Matches by name and can deliver several profiles.
        TIMFriendshipManager.getInstance().searchUser(name, new ProfilesCallback());
    }

    public void searchFriendById(String identify) {
        // Looks up one identifier and delivers the single profile as a one-element list.
        TIMFriendshipManager.getInstance().searchFriend(identify, new ProfileCallback());
    }

    public void getSelfProfile() {
        // The user's own profile also arrives through searchView.onProfilesLoaded, as a
        // one-element list.
        TIMFriendshipManager.getInstance().getSelfProfile(new ProfileCallback());
    }

    /**
     * 查找结果交给onProfilesLoaded，找不到时是空列表
     */
    private class ProfilesCallback implements TIMValueCallBack<List<TIMUserProfile>> {
        @Override
        public void onError(int code, String desc) {
            Log.e(TAG, "search error " + code + " " + desc);
            // Errors and no-match results both arrive as an empty list, so the view cannot tell
            // them apart.
            searchView.onProfilesLoaded(new ArrayList<TIMUserProfile>());
        }

        @Override
        public void onSuccess(List<TIMUserProfile> profiles) {
            searchView.onProfilesLoaded(profiles);
        }
    }

    private class ProfileCallback implements TIMValueCallBack<TIMUserProfile> {
        @Override
        public void onError(int code, String desc) {
            Log.e(TAG, "profile error " + code + " " + desc);
            // Sends the same empty-list signal as ProfilesCallback on failure.
            searchView.onProfilesLoaded(new ArrayList<TIMUserProfile>());
        }

        @Override
        public void onSuccess(TIMUserProfile profile) {
            searchView.onProfilesLoaded(Collections.singletonList(profile));
        }
    }

    /**
     * The static helpers from here on forward to the SDK and report only through the caller's
     * callback, so they work without any view.
     */
    public static void addToBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManager.getInstance().addBlackList(identifiers, callBack);
    }

    public static void deleteFriends(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManager.getInstance().delFriends(identifiers, callBack);
    }

    public static void setFriendAllowType(TIMFriendAllowType type, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().setAllowType(type, callBack);
    }

    public static void setRemark(String identify, String remark, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().setFriendRemark(identify, remark, callBack);
    }

    public static void addFriendGroup(String name, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManager.getInstance().createFriendGroup(name, callBack);
    }

    public static void deleteFriendGroup(String name, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().deleteFriendGroup(name, callBack);
    }
}
