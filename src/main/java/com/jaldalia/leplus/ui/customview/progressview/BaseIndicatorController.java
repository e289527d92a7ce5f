/*
 * Base for indicators that draw with a given Canvas and Paint and supply their own animators,
 * borrowing size and redraw from the View set through setTarget.
 */
package com.jaldalia.leplus.ui.customview.progressview;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Draws an indicator into the view it is attached to with setTarget.
 */
public abstract class BaseIndicatorController {

    private View target;

    /**
     * Must be called before getWidth, getHeight or postInvalidate, all of which dereference
     * target.
     */
    public void setTarget(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    public void postInvalidate() {
        target.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();
}
