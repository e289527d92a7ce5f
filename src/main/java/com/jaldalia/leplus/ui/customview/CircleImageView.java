/*
 * Thin subclass of TencentCircleImageView that only passes the XML constructor through, giving the
 * layouts their own round-avatar type. CircleLayout takes arrays of this type.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of the layouts; drawing is TencentCircleImageView's.
 */
public class CircleImageView extends TencentCircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
