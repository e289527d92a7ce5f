/*
 * A single settings row inflated into itself, whose title, content text, icon, navigation arrow
 * and switch are configured from XML attributes. The constructor reads the attributes with
 * defaults and pushes them into the child views through updateViews. The setters later change the
 * content, the arrow and the switch state one view at a time. The row shows either the content bar
 * or the switch, never both.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jaldalia.leplus.R;

public class LineControllerView extends LinearLayout
{
    private String title;
    private String content;
    private boolean showIcon;
    private boolean canNav;
    private boolean isSwitch;
    private int titleColor;
    private float textSize;

    public LineControllerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.line_controller_layout, this);
        // The TypedArray is recycled in the finally block, so it is released even if reading an
        // attribute or updating the views throws.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView, 0, 0);
        try
        {
            title = styles.getString(R.styleable.LineControllerView_controllerTitle);
            content = styles.getString(R.styleable.LineControllerView_controllerContent);
            showIcon = styles.getBoolean(R.styleable.LineControllerView_controllerShowIcon, false);
            canNav = styles.getBoolean(R.styleable.LineControllerView_controllerCanNav, false);
            isSwitch = styles.getBoolean(R.styleable.LineControllerView_controllerIsSwitch, false);
            // A missing color defaults to black and missing booleans default to false, so a bare
            // row shows only the title and content.
            titleColor = styles.getColor(R.styleable.LineControllerView_controllerTitleColor,
                    Color.BLACK);
            textSize = styles.getDimensionPixelSize(R.styleable.LineControllerView_controllerTextSize, 16);
            updateViews();
        } finally
        {
            styles.recycle();
        }
    }

    private void updateViews()
    {
        TextView titleView = (TextView) findViewById(R.id.controller_title);
        titleView.setText(title);
        titleView.setTextColor(titleColor);

        TextView contentView = (TextView) findViewById(R.id.controller_content);
        contentView.setText(abbreviate(content));

        findViewById(R.id.controller_icon).setVisibility(showIcon ? VISIBLE : GONE);

        ((ImageView) findViewById(R.id.controller_nav)).setVisibility(canNav ? VISIBLE : GONE);

        // isSwitch picks one of the two: true hides the content bar and shows the switch, false
        // does the reverse.
        findViewById(R.id.content_bar).setVisibility(isSwitch ? GONE : VISIBLE);
        findViewById(R.id.controller_switch).setVisibility(isSwitch ? VISIBLE : GONE);
    }

    /**
     * Returns the displayed text, which may be the shortened form from abbreviate rather than the
     * string that was set.
     */
    public String getContent()
    {

        TextView contentView = (TextView) findViewById(R.id.controller_content);
        return contentView.getText().toString();
    }

    public void setCanNav(boolean canNav)
    {
        this.canNav = canNav;
        findViewById(R.id.controller_nav).setVisibility(canNav ? VISIBLE : GONE);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener)
    {
        Switch cSwitch = (Switch) findViewById(R.id.controller_switch);
        cSwitch.setOnCheckedChangeListener(listener);
    }

    public void setContent(String content)
    {
        this.content = content;

        TextView contentView = (TextView) findViewById(R.id.controller_content);
        contentView.setText(abbreviate(content));
    }

    public void setSwitch(boolean checked)
    {
        Switch cSwitch = (Switch) findViewById(R.id.controller_switch);
        cSwitch.setChecked(checked);
    }

    /**
     * Null becomes an empty string; text longer than 23 characters keeps its first 23 and gains
     * three dots, so a 30-character string is shown as 26 characters.
     */
    private String abbreviate(String content)
    {
        if(content == null)
        {
            return "";
        }else if(content.length()>23)
        {
            return content.substring(0,23)+"...";
        }
            return content;
    }
}
