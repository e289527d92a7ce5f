/*
 * Holds one row of a scrolling picker and draws it, reading sizes and colors from the owning
 * ScrollerNumberPicker. The row's on-screen top is y plus scrollOffset: scrollOffset carries a
 * drag in progress, and scrollBy folds a move into y while clearing scrollOffset. draw uses
 * isInCenter to pick the selected color and a text size that grows as the row nears the middle. It
 * then paints only when isVisible holds.
 */
package com.jaldalia.leplus.city;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class PickerItem {

    public int value;
    public String text;
    public int x;
    public int y;
    public int scrollOffset;
    private Paint paint;
    private Rect textBounds;
    final ScrollerNumberPicker picker;

    public PickerItem(ScrollerNumberPicker numberpicker) {
        super();
        picker = numberpicker;
        value = 0;
        text = "";
        x = 0;
        y = 0;
        scrollOffset = 0;
    }

    public void setScrollOffset(int i) {
        scrollOffset = i;
    }

    public void draw(Canvas canvas) {
        if(paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if(textBounds == null)
            textBounds = new Rect();
        if(isInCenter()) {
           paint.setColor(picker.selectedColor);
           float f = getDistanceToCenter();
           if(f <= 0.0F)
               f *= -1F;
           // Size falls linearly from maxTextSize at zero distance to minTextSize one itemHeight
           // away; with min 20, max 40, itemHeight 60 and distance 15 it is (1 - 0.25) * 20 + 20 =
           // 35.
           paint.setTextSize(((1.0F - f / (float)picker.itemHeight) * (picker.maxTextSize - picker.minTextSize)) + picker.minTextSize);
        } else {
           paint.setColor(picker.normalColor);
           paint.setTextSize(picker.minTextSize);
        }
        // isVisible reads textBounds, so it needs draw to have run once; it holds while the row's
        // top is not below viewHeight and its text baseline is not above 0.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        if(isVisible()) {
            canvas.drawText(text, ((float)x + picker.contentWidth / 2.0F) - (float)(textBounds.width() / 2), (y + scrollOffset) + picker.itemHeight / 2 + textBounds.height() / 2, paint);
        }        
    }

    public boolean isVisible() {
        return y + scrollOffset <= picker.viewHeight && y + scrollOffset + picker.itemHeight / 2 + textBounds.height() / 2 >= 0;
    }

    public void scrollBy(int i) {
        // Clears scrollOffset, so any drag offset not already included in i is dropped; ScrollTask
        // moves items through this.
        scrollOffset = 0;
        y = i + y;
    }

    public boolean isInCenter() {
        // True when the row's top lies in the central band, its bottom does, or the row spans the
        // band; the band is itemHeight tall around viewHeight / 2, narrowed by 2 pixels on each
        // side.
        return y + scrollOffset >= picker.viewHeight / 2.0F - picker.itemHeight / 2 + 2.0F && y + scrollOffset <= picker.viewHeight / 2.0F + picker.itemHeight / 2 - 2.0F || y + scrollOffset + picker.itemHeight >= picker.viewHeight / 2.0F - picker.itemHeight / 2 + 2.0F && y + scrollOffset + picker.itemHeight <= picker.viewHeight / 2.0F + picker.itemHeight / 2 - 2.0F || y + scrollOffset <= picker.viewHeight / 2.0F - picker.itemHeight / 2 + 2.0F && y + scrollOffset + picker.itemHeight >= picker.viewHeight / 2.0F + picker.itemHeight / 2 - 2.0F;
    }

    public float getDistanceToCenter() {
        // Positive while the row sits above the exactly centred slot; draw uses only its absolute
        // value.
        return picker.viewHeight / 2.0F - picker.itemHeight / 2 - (y + scrollOffset);
    }
}
