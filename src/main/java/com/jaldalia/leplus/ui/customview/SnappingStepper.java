/*
 * Horizontal compound view built in code from three TextViews: minus, the current value and plus.
 * Taps on the outer cells go through onClick, which checks the lower bound and stores the new
 * value through setValue so the text stays in step. Only after that does it notify the listener.
 * There is no upper bound.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.shake.ViewEventListener;

/**
 * "-  value  +" stepper. A tap reports (this, newValue, -1 or 1, false) to the listener; setValue
 * reports nothing. The value never goes below minValue.
 */
public class SnappingStepper extends LinearLayout implements View.OnClickListener {

    private TextView minusButton;
    private TextView valueText;
    private TextView plusButton;
    private int minValue = 0;
    private int value;
    private ViewEventListener listener;

    public SnappingStepper(Context context) {
        this(context, null);
    }

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = addCell("-");
        valueText = addCell("0");
        plusButton = addCell("+");
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Each cell gets the same minimum width from dip2px of 28, so the single-character buttons
        // are never narrower than that.
        cell.setMinWidth(DensityUtil.dip2px(getContext(), 28));
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return cell;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum above the current value pulls the value up, while lowering it leaves
        // the value alone. For example, value 3 stays 3 when the minimum drops from 2 to 0.
        if (value < minValue) {
            setValue(minValue);
        }
    }

    public void setValue(int value) {
        this.value = Math.max(value, minValue);
        valueText.setText(String.valueOf(this.value));
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangeListener(ViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int delta = v == plusButton ? 1 : -1;
        // A step below the minimum is dropped with no text change and no listener call: at value 0
        // with minimum 0, minus does nothing.
        if (value + delta < minValue) {
            return;
        }
        setValue(value + delta);
        if (listener != null) {
            listener.onViewEvent(this, value, delta, false);
        }
    }
}
