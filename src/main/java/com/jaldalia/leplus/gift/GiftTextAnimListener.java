/*
 * Chains a new row's animations: when the row's slide-in ends, the count text starts the shared
 * scale animation, whose own end listener then schedules the next gift poll.
 */
package com.jaldalia.leplus.gift;

import android.view.animation.Animation;

class GiftTextAnimListener implements Animation.AnimationListener{
    final GiftHandler handler;
    final MagicTextView textView;

    GiftTextAnimListener(GiftHandler handler, MagicTextView textView) {
        this.handler = handler;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.startAnimation(handler.manager.scaleAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
