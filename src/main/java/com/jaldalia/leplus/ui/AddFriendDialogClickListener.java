/*
 * Handles the confirm button of a dialog shown for a user who is on the black list. It removes
 * that one identifier from the black list. Once the server confirms, it replays the add-friend
 * button click on the activity, so the request is sent again through the normal path.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;

import java.util.Collections;
import java.util.List;

/**
 * Takes the user off the black list, then sends the friend request again.
 */
class AddFriendDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Read for its identify field, and also used as the Context for the error toast and for
     * finding the add_friend view.
     */
    final AddFriendActivity activity;

    AddFriendDialogClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TIMFriendshipManager.getInstance().delBlackList(Collections.singletonList(activity.identify), new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(activity, activity.getString(R.string.leplus_add_friend_del_black_err), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                // Finds the add_friend view and passes it to the activity's own click handler, so
                // the same send logic runs as when the user taps that button.
                activity.onClick(activity.findViewById(R.id.add_friend));
            }
        });
    }
}
