/*
 * The video player frame calls this when its full-screen control is used, and it flips
 * BusinessVideoActivity between landscape and portrait.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.pm.ActivityInfo;

import com.tencent.qcload.playersdk.ui.UiChangeInterface;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;

class FullScreenToggleHandler implements UiChangeInterface {

    final BusinessVideoActivity activity;
    final VideoRootFrame videoView;

    FullScreenToggleHandler(BusinessVideoActivity activity, VideoRootFrame videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    @Override
    public void OnChange() {
        // Any orientation other than landscape, including the unspecified default, switches to
        // landscape, so the first use from a fresh screen always enters landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
