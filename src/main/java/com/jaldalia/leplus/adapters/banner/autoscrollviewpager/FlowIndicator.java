/*
 * Draws the banner's page dots. setCount changes the size and requests layout, while setSeletion
 * only redraws. onMeasure and onDraw compute the same row width, so the dots sit centred in
 * whatever space the view gets.
 */
package com.jaldalia.leplus.adapters.banner.autoscrollviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of count dots; the selected one is white, the others grey.
 */
public class FlowIndicator extends View {

    private int count;
    private int selection;
    private float radius;
    private float space;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3 dp radius and an 8 dp gap, converted to pixels by the screen density.
        radius = 3 * density;
        space = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is count diameters plus count-1 gaps; e.g. at density 2 with 4 dots, 4*12 + 3*16
        // = 96 px, plus padding. Math.max stops zero dots from giving a negative gap.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * space;
        // Starts at the left edge of the centred row, moved right by one radius to the first dot's
        // centre.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selection outside 0..count-1 leaves every dot grey.
            paint.setColor(i == selection ? Color.WHITE : 0x99888888);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + space;
        }
    }
}
