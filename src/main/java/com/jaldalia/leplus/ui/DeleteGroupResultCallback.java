/*
 * Completes a friend-group deletion. An error is logged and shown as a toast. Success shows a
 * toast, announces the deleted name, and removes its row from the activity's list.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;

import java.util.Collections;

class DeleteGroupResultCallback implements TIMCallBack {
    final DeleteGroupCallback listener;

    DeleteGroupResultCallback(DeleteGroupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errCode, String errInfo) {
        Log.e(listener.activity.TAG, "onError code " + errCode + " msg " + errInfo);
        Toast.makeText(listener.activity, listener.activity.getString(R.string.group_del_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(listener.activity, listener.activity.getString(R.string.group_del_success), Toast.LENGTH_SHORT).show();
        // The name is read and announced before the row is removed; removing first would make this
        // index point at the next group, or past the end for the last row.
        FriendshipEvent.getInstance().OnDelFriendGroups(Collections.singletonList(listener.activity.groups.get(listener.position)));
        listener.activity.groups.remove(listener.position);
        listener.activity.groupAdapter.notifyDataSetChanged();
    }
}
