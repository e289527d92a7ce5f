/*
 * Keeps the gift poll loop running: when the count's scale animation ends, another poll is posted
 * two seconds later, holding each shown gift on screen before the next.
 */
package com.jaldalia.leplus.gift;

import android.view.animation.Animation;

class GiftShowEndListener implements Animation.AnimationListener{
    final GiftHandler handler;

    GiftShowEndListener(GiftHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // poll the next gift
        handler.manager.handler.sendEmptyMessageDelayed(GiftShowManager.MSG_POLL, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
