/*
 * Draws eight dots evenly spaced on a ring and makes each one shrink and fade in turn.
 * createAnimators starts two endless 1000 ms animators per dot, staggered by start delay, and
 * their listeners write into the shared scales and alphas arrays by index. draw() reads those
 * arrays, so index i in both arrays belongs to the dot at angle i times 45 degrees.
 */
package com.jaldalia.leplus.ui.customview.progressview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CircleSpinFadeController extends BaseIndicatorController {
    float[] scales = new float[]{1, 1, 1, 1, 1, 1, 1, 1};
    int[] alphas = new int[]{MAX_ALPHA, MAX_ALPHA, MAX_ALPHA, MAX_ALPHA, MAX_ALPHA, MAX_ALPHA, MAX_ALPHA, MAX_ALPHA};
    //x = rcos(angle),y=rsin(angle)
    Point createPoint(int width, int height, float radius, double angle) {
        // width is an int, so width / 2 truncates: a width of 101 puts the centre at 50. Angle 0
        // lies right of centre, and because y grows downward, PI / 2 lies below it.
        float pointX = (float) (width / 2 + radius * Math.cos(angle));
        float pointY = (float) (height / 2 + radius * Math.sin(angle));
        return new Point(this, pointX, pointY);
    }
    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; i < 8; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ScaleUpdateListener(this, index));
            // Each animator is already running when the list is returned.
            scaleAnim.start();

            ValueAnimator alphaAnim = ValueAnimator.ofInt(MAX_ALPHA, 77, MAX_ALPHA);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.addUpdateListener(new AlphaUpdateListener(this, index));
            alphaAnim.start();

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleRadius = getWidth() / 10;
        Point point;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            // Example: width 100 gives circleRadius 10 and ring radius 40, so each dot's outer
            // edge reaches 50 from the centre, the view's edge.
            point = createPoint(getWidth(), getHeight(), getWidth() / 2 - circleRadius, Math.PI / 4 * i);
            canvas.translate(point.x, point.y);
            // Scaling after the translate shrinks the dot about its own centre rather than about
            // the view's origin.
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, circleRadius, paint);
            canvas.restore();
        }
    }
    public static final float MAX_SCALE = 1.0f;
    public static final int MAX_ALPHA = 255;
}
