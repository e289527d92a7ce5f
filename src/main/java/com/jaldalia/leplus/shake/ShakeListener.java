/*
 * Callback ShakeDetector invokes once each time a shake begins.
 */
package com.jaldalia.leplus.shake;

public interface ShakeListener {

    void onShake();
}
