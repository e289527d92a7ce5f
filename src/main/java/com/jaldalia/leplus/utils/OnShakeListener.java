/*
 * Callback CartAnimationUtils fires when a tracked fly-to-cart animation ends.
 */
package com.jaldalia.leplus.utils;

/**
 * 加入购物车动画结束时回调
 */
public interface OnShakeListener {
    void onShake();
}
