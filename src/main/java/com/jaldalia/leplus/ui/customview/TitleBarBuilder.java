/*
 * Wraps a title bar that is already in the Activity's layout. The constructor looks up its three
 * TextViews once, and every setter returns this so calls chain. The side views become visible only
 * through their text or image setters. build hands back that same view, which is already attached.
 */
package com.jaldalia.leplus.ui.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaldalia.leplus.R;

/**
 * Fills the title bar included from title_bar.xml: title_left, title_text and title_right.
 */
public class TitleBarBuilder {

    private View titleBar;
    private TextView leftView;
    private TextView titleView;
    private TextView rightView;

    public TitleBarBuilder(Activity activity) {
        // The Activity's content must already include title_bar; otherwise findViewById yields
        // null and the lookups that follow throw.
        titleBar = activity.findViewById(R.id.title_bar);
        leftView = (TextView) titleBar.findViewById(R.id.title_left);
        titleView = (TextView) titleBar.findViewById(R.id.title_text);
        rightView = (TextView) titleBar.findViewById(R.id.title_right);
    }

    public TitleBarBuilder setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    public TitleBarBuilder setLeftImage(int resId) {
        leftView.setVisibility(View.VISIBLE);
        // The image goes in as the left compound drawable, and the zeros clear any drawables in
        // the other slots.
        leftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarBuilder setLeftText(String text) {
        leftView.setVisibility(View.VISIBLE);
        leftView.setText(text);
        return this;
    }

    public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setRightImage(int resId) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarBuilder setRightText(String text) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
        return this;
    }

    public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }

    public View build() {
        return titleBar;
    }
}
