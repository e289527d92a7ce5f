/*
 * Compound view that inflates the voice-sending layout into itself and runs a frame animation set
 * as an image's background. stopAnimation and cancelAnimation both just stop it.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaldalia.leplus.R;

public class VoiceSendingView extends RelativeLayout {

    private AnimationDrawable voiceAnimation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_voice_sending, this);
        ImageView lottieView = (ImageView) findViewById(R.id.img_lottie);
        lottieView.setBackgroundResource(R.drawable.voice_loading);
        // The cast holds only when voice_loading is an animation-list drawable; stop leaves the
        // current frame on screen.
        voiceAnimation = (AnimationDrawable) lottieView.getBackground();
    }

    public void startAnimation() {
        voiceAnimation.start();
    }

    public void stopAnimation() {
        voiceAnimation.stop();
    }

    public void cancelAnimation() {
        voiceAnimation.stop();
    }
}
