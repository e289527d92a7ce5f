package com.jaldalia.leplus.ui.customview.progressview;

/**
 * Holds the x, y centre that createPoint computes for one dot; draw() translates the canvas to it.
 */
final class Point {
    final CircleSpinFadeController owner;
    public float x;
    public float y;

    public Point(CircleSpinFadeController owner, float x,float y) {
        this.owner = owner;
        this.x=x;
        this.y=y;
    }
}
