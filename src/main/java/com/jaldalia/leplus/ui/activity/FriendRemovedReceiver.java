/*
 * Broadcast receiver for OtherUserActivity. When the intent's identifier extra equals the shown
 * user's id, it marks that user as no longer a friend; broadcasts for other ids change nothing.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FriendRemovedReceiver extends BroadcastReceiver {

    final OtherUserActivity activity;

    FriendRemovedReceiver(OtherUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String identifier = intent.getStringExtra("identifier");
        // The user's id calls equals, so a missing extra (null) simply fails to match.
        if (this.activity.otherUser.getId().equals(identifier)) {
            this.activity.otherUser.setIsFriend(false);
        }
    }
}
