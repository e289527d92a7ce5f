/*
 * Removes the container child at a fixed index once its slide-out animation ends; the index is not
 * rechecked, so the container must keep its order until then.
 */
package com.jaldalia.leplus.gift;

import android.view.animation.Animation;

class GiftRemoveListener implements Animation.AnimationListener{
    final GiftHandler handler;
    final int position;

    GiftRemoveListener(GiftHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.manager.container.removeViewAt(position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
