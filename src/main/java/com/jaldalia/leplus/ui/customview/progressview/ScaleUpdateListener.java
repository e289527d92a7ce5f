/*
 * Copies one dot's animated scale into CircleSpinFadeController.scales at its fixed index and
 * requests a redraw.
 */
package com.jaldalia.leplus.ui.customview.progressview;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleSpinFadeController owner;
    final int index;

    ScaleUpdateListener(CircleSpinFadeController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast matches the ValueAnimator.ofFloat animator that createAnimators attaches
        // this listener to.
        owner.scales[index] = (Float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
