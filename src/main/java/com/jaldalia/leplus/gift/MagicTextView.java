/*
 * Text view that draws a white shadow of radius 3 dp with no offset, so the glyphs get an even
 * white halo on every side.
 */
package com.jaldalia.leplus.gift;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Gift count text with a glow around the letters, so it reads on any background.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(3 * context.getResources().getDisplayMetrics().density, 0, 0, Color.WHITE);
    }
}
