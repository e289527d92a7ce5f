/*
 * Shakes the mall screen's cart toggle when a shake is detected. Unlike the goods detail version,
 * it only animates and adds nothing to the cart.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.jaldalia.leplus.utils.OnShakeListener;

class MallCartShakeListener implements OnShakeListener {
    final MallActivity activity;

    MallCartShakeListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // Moves the cart toggle down by 10 px. CycleInterpolator(2) makes two back-and-forth
        // cycles within 200 ms.
        Animation shake = new TranslateAnimation(0, 0, 0, 10);//平移
        shake.setDuration(200);
        shake.setInterpolator(new CycleInterpolator(2));
        // No fill-after is set, and the sine-based cycles end at zero offset, so the toggle ends
        // where it started.
        activity.cartToggle.startAnimation(shake);
    }
}
