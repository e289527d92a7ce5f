/*
 * Chains friend-screen animations: when the watched animation ends it calls playBounceIn on the
 * activity, and start and repeat events are ignored.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.animation.Animation;

class FriendAnimationListener implements Animation.AnimationListener {
    final MakeFriendActivity activity;

    FriendAnimationListener(MakeFriendActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playBounceIn();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
