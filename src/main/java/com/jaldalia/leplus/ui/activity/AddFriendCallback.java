/*
 * Handles the reply to an add-friend request. onSuccess casts the raw result to a list of
 * TIMFriendResult and passes it to onFriendResult, which sends the status of the entry for
 * targetUserId to the activity's handleAddFriendResult; errors are only logged.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.Iterator;
import java.util.List;

class AddFriendCallback implements TIMValueCallBack {
    final ConfirmFriendActivity activity;

    AddFriendCallback(ConfirmFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(activity.tag, "onError code" + code + " msg " + message);
        Log.e("doning", "   addFriend onError 执行中");
    }

    public void onFriendResult(List<TIMFriendResult> results) {
        Log.e("doning", "   addFriend onSuccess 执行中");
        Iterator<TIMFriendResult> iterator = results.iterator();
        while (iterator.hasNext()) {
            TIMFriendResult result = iterator.next();
            // targetUserId is an int, so it is compared as its decimal string; if several entries
            // match, each one triggers handleAddFriendResult.
            if (result.getIdentifer().equals(Integer.toString(activity.targetUserId))) {
                activity.handleAddFriendResult(result.getStatus());
            }
        }
    }

    @Override
    public void onSuccess(Object results) {
        this.onFriendResult(((List) results));
    }
}
