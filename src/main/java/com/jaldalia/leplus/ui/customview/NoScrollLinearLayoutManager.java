/*
 * A LinearLayoutManager that reports it cannot scroll in either direction, so a RecyclerView using
 * it lays items out but does not scroll them itself; every constructor only forwards to the
 * parent.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class NoScrollLinearLayoutManager extends LinearLayoutManager
{

    public NoScrollLinearLayoutManager(Context context)
    {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView ignore vertical drags and flings.
     */
    @Override
    public boolean canScrollVertically()
    {
        return false;
    }

    /**
     * Likewise, canScrollHorizontally() is overridden to always return false.
     */
    @Override
    public boolean canScrollHorizontally()
    {
        return false;
    }
}
