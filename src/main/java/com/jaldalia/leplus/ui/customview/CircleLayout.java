/*
 * Places a ring of CircleImageView children and turns it. rotationAngle fixes where child 0 sits,
 * and every change to it goes through setAngle, which normalizes it, recomputes selectedPosition
 * and requests a fresh layout. Drags and animated spins both end in setAngle, while a fling hands
 * its angular speed to CircleSpinRunnable. onLayout is where child positions are set from the
 * current angle.
 */
package com.jaldalia.leplus.ui.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle. While enabled it can be turned by dragging; a fling
 * spins it (CircleSpinRunnable) until a child settles on targetAngle. Angles are in degrees,
 * clockwise from the right; 270 is the top.
 */
public class CircleLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

    boolean isIdle = true;
    /**
     * When false, spinTo jumps straight to the angle even if asked to animate.
     */
    boolean animateEnabled = true;
    /** Angle of child 0; child i sits at rotationAngle + i * 360 / childCount. */
    float rotationAngle = 270;
    float targetAngle = 270;
    int selectedPosition = 0;

    private GestureDetector gestureDetector;
    private double touchAngle;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingListener());
    }

    /**
     * Puts the given views back as the children, in order.
     */
    public void setChidView(Context context, CircleImageView[] views) {
        removeAllViews();
        for (CircleImageView view : views) {
            // addView rejects a view that still has a parent, so each one is detached from its old
            // parent first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get their natural size; this view takes its own size from the parent's specs.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int childSize = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            childSize = Math.max(childSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float cx = (r - l) / 2f;
        float cy = (b - t) / 2f;
        // For example, 600x400 with 100 px children gives centre (300,200) and radius 150. At 270
        // degrees child 0 is centred at (300,50), so its box spans 0 to 100 vertically and touches
        // the top edge.
        float radius = Math.max(0, (Math.min(r - l, b - t) - childSize) / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(rotationAngle + i * 360f / count);
            int x = (int) (cx + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = (int) (cy + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    /**
     * Turns the circle by degrees and marks the child nearest to targetAngle as selected.
     */
    void rotate(float degrees) {
        setAngle(rotationAngle + degrees);
    }

    private void setAngle(float angle) {
        rotationAngle = normalize(angle);
        int count = getChildCount();
        if (count > 0) {
            float step = 360f / count;
            // For example, with 4 children and target 270, rotation 0 gives offset 270 and so
            // child 3. Rotation 280 gives offset 350, which rounds to 4, and % count wraps it to
            // child 0.
            selectedPosition = Math.round(normalize(targetAngle - rotationAngle) / step) % count;
        }
        requestLayout();
    }

    /**
     * Turns the circle the short way round until child sits on targetAngle.
     */
    void spinTo(CircleImageView child, boolean animate) {
        int position = indexOfChild(child);
        if (position < 0) {
            return;
        }
        // For example, 4 children, rotation 270, child 1: normalize(270-270-90) = 270, which is
        // over 180 and so becomes -90. Child 1 then moves from 0 degrees to 270.
        float delta = normalize(targetAngle - rotationAngle - position * 360f / getChildCount());
        if (delta > 180) {
            delta -= 360;
        }
        if (animate && animateEnabled) {
            // Animated values may pass 360, such as 350 to 380; setAngle normalizes each frame and
            // reselects.
            ValueAnimator animator = ValueAnimator.ofFloat(rotationAngle, rotationAngle + delta);
            animator.setDuration(300);
            animator.addUpdateListener(this);
            animator.start();
        } else {
            setAngle(rotationAngle + delta);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setAngle((Float) animation.getAnimatedValue());
    }

    private static float normalize(float angle) {
        // Java's % keeps the sign, so -30 stays -30 and is lifted to 330, while 720 gives 0.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    private double angleOf(float x, float y) {
        // Screen y grows downwards, so this angle grows clockwise like the layout angles, in the
        // range -180 to 180.
        return Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isIdle = false;
                touchAngle = angleOf(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                double angle = angleOf(event.getX(), event.getY());
                // Crossing the left side jumps from 179 to -179, a step of -358. setAngle's
                // normalize lands that on the same place as +2.
                rotate((float) (angle - touchAngle));
                touchAngle = angle;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isIdle = true;
                break;
        }
        return true;
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The fling's speed around the centre, in degrees per second, starts the spin.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float rx = e2.getX() - getWidth() / 2f;
            float ry = e2.getY() - getHeight() / 2f;
            float r2 = rx * rx + ry * ry;
            if (r2 > 0 && getChildCount() > 0) {
                // The cross product of the offset from centre and the velocity, divided by the
                // squared radius, gives radians per second. At (100,0) from centre moving down at
                // 500 px/s that is 500*100/10000 = 5 rad/s, about 286 degrees/s clockwise.
                float velocity = (float) Math.toDegrees((rx * velocityY - ry * velocityX) / r2);
                post(new CircleSpinRunnable(CircleLayout.this, velocity));
            }
            return true;
        }
    }
}
