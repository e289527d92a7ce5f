/*
 * Item animation for the quick-adapter library that scales a view up to 1.1 and back to 1.0 on
 * both axes. It returns the two animators together.
 */
package com.jaldalia.leplus.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class BounceAnimator implements BaseAnimation {
    @Override
    public Animator[] getAnimators(View target) {
        return new Animator[]{ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.0f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.0f, 1.1f, 1.0f})};
    }
}
