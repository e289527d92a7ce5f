/*
 * Title bar built entirely in code as a RelativeLayout with four children. A back label is pinned
 * left and a single-line title is centred. An image and a text label are both pinned right and
 * stay hidden until a setter shows them. The back label finishes the hosting Activity, and the
 * setters only fill in text, colour, image and click handlers.
 */
package com.jaldalia.leplus.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title row of the chat screens: back on the left, the title in the middle and a "more" image or
 * text on the right, each shown once it is given.
 */
public class TemplateTitle extends RelativeLayout {

    private TextView backText;
    private TextView titleText;
    private ImageView moreImg;
    private TextView moreText;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dip2px(context, 12);

        backText = new TextView(context);
        backText.setText("返回");
        backText.setGravity(Gravity.CENTER_VERTICAL);
        backText.setPadding(padding, 0, padding, 0);
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished. From any other context, such as a
                // wrapper around an Activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backText, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        // The image and the text share the right edge, so when both are made visible they overlap.
        moreImg = new ImageView(context);
        moreImg.setPadding(padding, 0, padding, 0);
        moreImg.setVisibility(GONE);
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imgParams.addRule(ALIGN_PARENT_RIGHT);
        addView(moreImg, imgParams);

        moreText = new TextView(context);
        moreText.setText("确定");
        moreText.setGravity(Gravity.CENTER_VERTICAL);
        moreText.setPadding(padding, 0, padding, 0);
        moreText.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(ALIGN_PARENT_RIGHT);
        addView(moreText, textParams);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setTitleTextColor(int colorRes) {
        // Expects a resource id, not a colour value; an int that names no colour resource makes
        // getColor throw Resources.NotFoundException.
        titleText.setTextColor(getResources().getColor(colorRes));
    }

    public void setMoreImg(int resId) {
        moreImg.setImageResource(resId);
        moreImg.setVisibility(VISIBLE);
    }

    /**
     * Only attaches the handler; the image stays hidden until setMoreImg is called.
     */
    public void setMoreImgAction(OnClickListener listener) {
        moreImg.setOnClickListener(listener);
    }

    public void setMoreTextAction(OnClickListener listener) {
        // Unlike the image, giving the text an action is what makes it visible.
        moreText.setVisibility(VISIBLE);
        moreText.setOnClickListener(listener);
    }
}
