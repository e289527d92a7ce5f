/*
 * Runs a fly-to-cart effect: a red circle is added to the decor view, translated from one view's
 * centre to another's over 500 ms, then removed. The listener and the list of running sets are
 * static and shared by every call, so release must run when the screen goes away.
 */
package com.jaldalia.leplus.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车动画：一个小圆点从商品处飞到购物车，结束时回调OnShakeListener
 */
public class CartAnimationUtils {
    private static OnShakeListener listener;
    private static final List<Animator> running = new ArrayList<>();

    public static void startCartAnimation(Activity activity, View from, View cart) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int size = ScreenUtils.dpToPx(activity, 16);
        int[] rootLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        root.getLocationInWindow(rootLocation);
        from.getLocationInWindow(start);
        cart.getLocationInWindow(end);

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        final View view = new View(activity);
        view.setBackgroundDrawable(dot);
        // The decor view is a FrameLayout, so the dot starts at its top-left corner and reaches
        // each point purely through translation.
        root.addView(view, new FrameLayout.LayoutParams(size, size));

        // Positions are taken relative to the decor view and centred. With a 32px dot, a source at
        // window x 100 that is 80px wide gives 100 + (80 - 32) / 2 = 124.
        float startX = start[0] - rootLocation[0] + (from.getWidth() - size) / 2f;
        float startY = start[1] - rootLocation[1] + (from.getHeight() - size) / 2f;
        float endX = end[0] - rootLocation[0] + (cart.getWidth() - size) / 2f;
        float endY = end[1] - rootLocation[1] + (cart.getHeight() - size) / 2f;
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        moveX.setInterpolator(new LinearInterpolator());
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        // Linear X with accelerating Y bends the path into a falling curve.
        moveY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveX, moveY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(view);
                // onShake fires only for a set still being tracked while a listener is set. During
                // release the listener is already null, so cancelled sets stay silent.
                if (running.remove(animation) && listener != null) {
                    listener.onShake();
                }
            }
        });
        running.add(animatorSet);
        animatorSet.start();
    }

    public static void startAnimation(Activity activity, View from, View cart) {
        startCartAnimation(activity, from, cart);
    }

    public static void setAnimationListener(OnShakeListener shakeListener) {
        listener = shakeListener;
    }

    /**
     * 界面销毁时调用：停止未完成的动画并丢弃监听
     */
    public static void release() {
        listener = null;
        // Cancelling runs onAnimationEnd, which removes the set from running, so the loop walks a
        // copy rather than the list it would be changing.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }
}
