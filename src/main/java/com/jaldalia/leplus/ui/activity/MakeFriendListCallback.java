/*
 * Loads a page of members for the friend screen. Each entry of the Data array becomes a UserInfo
 * holding only an id and avatar URL and is appended to allMembers. The page index is then advanced
 * or reset, the avatar layout is rebuilt, the avatars are refreshed and the bounce-in plays. A
 * business error shows the message as the empty state.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class MakeFriendListCallback extends ToastCallback {
    final MakeFriendActivity activity;

    MakeFriendListCallback(MakeFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errCode, String errMsg) {
        activity.showEmpty(errMsg);
        Log.i("MakeFriendActivity", "onResultError");
    }

    @Override
    public void onNetworkError(okhttp3.Request request, Exception e) {
        super.onNetworkError(request, e);
        Log.i("MakeFriendActivity", "onFailure");
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        Log.i("MakeFriendActivity", "onSuccess");
        // Cleared on every success, even when Data turns out to be null.
        activity.useEnterOrgApi = false;
        JSONArray data = JsonUtils.getDataArray(result);
        if (data == null) {
            Log.i("MakeFriendActivity", "data == null");
        } else {
            for (int i = 0; i < data.length(); i++) {
                UserInfo member = new UserInfo();
                try {
                    // If a key is missing, the member is still added with whatever fields were set
                    // before the exception.
                    member.setId(data.getJSONObject(i).getString("Id"));
                    member.setHeadPicUrl(data.getJSONObject(i).getString("HeadPicUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.allMembers.add(member);
            }
            Log.i("MakeFriendActivity", "data.length()" + data.length());

            // A page shorter than 30 counts as the last, so paging wraps to 1. For example, 12
            // results reset pageIndex to 1, while 30 results move it from 2 to 3.
            if (data.length() < 30) {
                activity.pageIndex = 1;
                Log.i("MakeFriendActivity", "data<PAGE_SIZE");
            } else {
                activity.pageIndex++;
                Log.i("MakeFriendActivity", "data>=PAGE_SIZE");
            }
            activity.membersLayout.setChidView(activity, activity.avatarViews);
            activity.refreshAvatars();
            activity.playBounceIn();
        }
    }
}
