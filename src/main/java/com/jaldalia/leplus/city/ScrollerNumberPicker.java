/*
 * A vertical text wheel drawn by hand. setData builds one PickerItem per text, setDefault places
 * them one row apart around the centre slot, and onDraw draws the slot's two rules and asks each
 * item to draw itself. During a drag every item is shifted by the same finger offset. On release
 * that offset is applied, and settle measures how far the nearest item is from the slot and gives
 * that distance to a ScrollTask on a new thread. Redraws requested through handler run on the main
 * thread.
 */
package com.jaldalia.leplus.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of texts. Dragging moves the items; on release ScrollTask settles the item nearest to
 * the centre slot into it and reports it to the listener.
 */
public class ScrollerNumberPicker extends View {

    /**
     * Number of rows the view asks height for in onMeasure; at density 2 that is 5 × 80 = 400 px.
     */
    private static final int SHOW_COUNT = 5;

    List<PickerItem> items = new ArrayList<PickerItem>();
    /**
     * Bound to the main looper, so a message with what == 1 ends in invalidate() on the UI thread,
     * even when it is sent from another thread.
     */
    Handler handler = new Handler(Looper.getMainLooper(), new RedrawCallback());
    PickerListener listener;
    int selectedColor = 0xFF333333;
    int normalColor = 0xFFAAAAAA;
    /**
     * Row height in pixels (40 dp); each item's y is a whole number of rows away from centerTop().
     */
    int itemHeight;
    float minTextSize;
    float maxTextSize;
    float contentWidth;
    float viewHeight;

    /**
     * Finger y at ACTION_DOWN; move and up offsets are measured from it, so they are totals for
     * the gesture, not per-event steps.
     */
    private float downY;
    /**
     * Index last passed to setDefault, kept so onSizeChanged can centre the same item again when
     * the height changes.
     */
    private int selected;

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        minTextSize = 14 * scaledDensity;
        maxTextSize = 18 * scaledDensity;
    }

    public void setOnSelectListener(PickerListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the texts and centres the first one.
     */
    public void setData(List<String> texts) {
        List<PickerItem> list = new ArrayList<PickerItem>();
        for (int i = 0; i < texts.size(); i++) {
            PickerItem item = new PickerItem(this);
            item.value = i;
            item.text = texts.get(i);
            list.add(item);
        }
        // The old list is replaced whole, so an empty texts list leaves no items and setDefault(0)
        // only records the index.
        items = list;
        setDefault(0);
    }

    /**
     * Centres the item at index without reporting it.
     */
    public void setDefault(int index) {
        selected = index;
        int top = centerTop();
        for (int i = 0; i < items.size(); i++) {
            // Example: index 2, centerTop 80 and itemHeight 40 put items 0, 1, 2, 3 at y 0, 40,
            // 80, 120, so item 2 fills the slot.
            items.get(i).y = top + (i - index) * itemHeight;
            // Drops any drag offset so that only y decides where the item sits.
            items.get(i).scrollOffset = 0;
        }
        invalidate();
    }

    /**
     * The text in the centre slot, or "" when none is there.
     */
    public String getSelectedText() {
        for (PickerItem item : items) {
            if (item.isInCenter()) {
                return item.text;
            }
        }
        return "";
    }

    private int centerTop() {
        // Top edge of the centre slot. itemHeight / 2 is integer division, so height 200 with row
        // 41 gives 100 - 20 = 80. Before the first size change viewHeight is 0 and this is
        // negative.
        return (int) (viewHeight / 2 - itemHeight / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent. Height asks for SHOW_COUNT rows, but resolveSize lets an exact
        // spec, or a smaller at-most spec, win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        contentWidth = w;
        viewHeight = h;
        // Positions depend on viewHeight, so items that setData laid out before the view had a
        // size are placed again here.
        setDefault(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint line = new Paint();
        line.setColor(normalColor);
        // The two rules mark the top and bottom of the centre slot.
        canvas.drawLine(0, centerTop(), contentWidth, centerTop(), line);
        canvas.drawLine(0, centerTop() + itemHeight, contentWidth, centerTop() + itemHeight, line);
        for (PickerItem item : items) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                for (PickerItem item : items) {
                    // Each move replaces the offset with the total drag since down rather than
                    // adding to it.
                    item.setScrollOffset((int) (event.getY() - downY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (PickerItem item : items) {
                    // The gesture's total drag is applied to each item once, before the nearest
                    // item is searched for.
                    item.scrollBy((int) (event.getY() - downY));
                }
                settle();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Moves the item nearest to the centre slot into it, on a worker thread.
     */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Starts at Integer.MAX_VALUE so the first item always wins; Math.abs of that value stays
        // positive.
        int distance = Integer.MAX_VALUE;
        for (PickerItem item : items) {
            // Signed distance from the item to the slot. With the slot top at 80 and items at 55
            // and 95 this gives 25 and -15; -15 is kept because the smaller magnitude wins, and
            // its sign gives the direction.
            int d = centerTop() - item.y;
            if (Math.abs(d) < Math.abs(distance)) {
                distance = d;
            }
        }
        new Thread(new ScrollTask(this, distance)).start();
    }

    private class RedrawCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Other message codes are consumed without a redraw.
            if (msg.what == 1) {
                invalidate();
            }
            return true;
        }
    }
}
