/*
 * Lays out up to nine image views in a three-column grid sized from the given width. setImagesData
 * trims or adds children to match the list, and the adapter draws each item. onMeasure makes each
 * child a square cell and sets the height from the row count. setAdapter must come before
 * setImagesData, since new cells come from the adapter.
 */
package com.jaldalia.leplus.adapters.ninegridimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine images in rows of three square cells. The adapter makes and fills the cells and gets
 * their clicks.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    NineGridAdapter<T> adapter;
    List<T> imageList;
    private boolean first;
    private int gap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setFirst(boolean first) {
        this.first = first;
        requestLayout();
    }

    public void setImagesData(List<T> list) {
        imageList = list;
        // A null list clears the grid; a list of more than nine shows only the first nine.
        int count = list == null ? 0 : Math.min(list.size(), MAX_COUNT);
        // Extra cells are removed from the end, so the cells that stay keep their index.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            // A reused cell keeps the listener made with its index, which still matches its place.
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = adapter.createImageView(getContext());
                imageView.setOnClickListener(new ItemClickListener(this, i));
                addView(imageView);
            }
            adapter.displayImage(getContext(), imageView, list.get(i));
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // E.g. width 330 px, no padding, density 2 so gap 8: (330 - 16) / 3 = 104 px per cell.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up; e.g. 4 images give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Height is the rows of cells plus the gaps between them; e.g. 2 rows of 104 with gap 8
        // give 216.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        // Math.max keeps the size from going negative when padding and gaps exceed the width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually laid out, so cells match onMeasure only when the view gets the
        // width it measured.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
