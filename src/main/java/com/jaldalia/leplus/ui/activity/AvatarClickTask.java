/*
 * Turns loading more back on for the listener's activity after a one-second pause.
 */
package com.jaldalia.leplus.ui.activity;

class AvatarClickTask implements Runnable {
    final AvatarClickListener listener;

    AvatarClickTask(AvatarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // This blocks whatever thread runs it for a second. An interrupt ends the wait early,
            // and canLoadMore is still set afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.activity.canLoadMore = true;
    }
}
