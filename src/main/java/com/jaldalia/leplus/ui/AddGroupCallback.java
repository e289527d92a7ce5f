/*
 * Receives the result of creating a friend group whose name was typed into the add-group dialog.
 * An error is logged and shown as a toast picked by its code. Success shows a toast, fires the
 * friend-group event, and appends the name to the activity's group list so the adapter redraws.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;

import java.util.List;

class AddGroupCallback implements TIMValueCallBack {
    final ConfirmAddGroupListener listener;
    final String groupName;

    AddGroupCallback(ConfirmAddGroupListener listener, String groupName) {
        this.listener = listener;
        this.groupName = groupName;
    }

    @Override
    public void onError(int i, String s) {
        Log.e(listener.activity.TAG, "onError code " + i + " msg " + s);
        // Two specific error codes get their own messages; every other code falls through to the
        // generic failure text.
        switch (i) {
            case 32214:
                Toast.makeText(listener.activity, listener.activity.getString(R.string.group_add_error), Toast.LENGTH_SHORT).show();
                break;
            case 32218:
                Toast.makeText(listener.activity, listener.activity.getString(R.string.group_name_exist), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(listener.activity, listener.activity.getString(R.string.group_add_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((List<TIMFriendResult>) result);
    }

    public void handleResult(List<TIMFriendResult> result) {
        Toast.makeText(listener.activity, listener.activity.getString(R.string.group_add_success), Toast.LENGTH_SHORT).show();
        FriendshipEvent.getInstance().OnAddFriendGroups(null);
        // The local list is updated from the typed name rather than from the returned results; the
        // adapter is then told, so the new row appears.
        listener.activity.groups.add(groupName);
        listener.activity.groupAdapter.notifyDataSetChanged();
        FriendshipEvent.getInstance().OnAddFriendGroups(null);
    }
}
