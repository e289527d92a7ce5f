package com.jaldalia.leplus.ui.activity;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.jaldalia.leplus.utils.OnShakeListener;

class GoodsDetailCartShakeListener implements OnShakeListener {

    final GoodsDetailActivity activity;

    GoodsDetailCartShakeListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // Swings the cart icon up to 10 px vertically; CycleInterpolator(2) fits two cycles into
        // 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        translateAnimation.setDuration(200);
        // 设置一个cycleTimes次数的循环插补器
        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        translateAnimation.setInterpolator(cycleInterpolator);
        // cartIcon must already be inflated. No fill-after is set, so the icon snaps back to its
        // resting place when the animation ends.
        activity.cartIcon.startAnimation(translateAnimation);
        // addToCart runs at once, without waiting for the animation to end.
        activity.addToCart();
    }

}
