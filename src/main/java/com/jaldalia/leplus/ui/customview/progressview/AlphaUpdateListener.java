/*
 * Copies one dot's animated opacity into CircleSpinFadeController.alphas at its fixed index and
 * requests a redraw.
 */
package com.jaldalia.leplus.ui.customview.progressview;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleSpinFadeController owner;
    final int index;

    AlphaUpdateListener(CircleSpinFadeController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast matches the ValueAnimator.ofInt animator that createAnimators attaches
        // this listener to.
        owner.alphas[index] = (Integer) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
