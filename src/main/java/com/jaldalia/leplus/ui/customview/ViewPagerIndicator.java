/*
 * Tab strip over a ViewPager. setTabItemTitles fills it with equal-weight TextView tabs and makes
 * every title visible at once. setViewPager installs an IndicatorPageListener: its scroll events
 * move a bar under the tabs through updateIndicatorPosition, and its selections recolour the tabs.
 * onSizeChanged derives the tab width and bar path from the view width and must run before the
 * first draw. Tab clicks reach the pager through TabClickListener.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {

    private static final int DEFAULT_VISIBLE_TABS = 2;
    private static final float TAB_WIDTH_RATIO = 1 / 6f;

    /**
     * Set only in onSizeChanged, to 0; dispatchDraw adds it to the bar's x position.
     */
    private int baseOffset;
    /**
     * Bar width in pixels: the view width divided by visibleTabCount, set in onSizeChanged.
     */
    private int tabWidth;
    /**
     * How many tabs share the width; it must stay positive, since several widths are divided by
     * it.
     */
    private int visibleTabCount = DEFAULT_VISIBLE_TABS;
    private Path barPath;
    private List<String> tabTitles;

    private int normalTextColor;
    private int selectedTextColor;
    private int indicatorColor;

    private final int indicatorWidth = (int) (getScreenWidth() / 3 * TAB_WIDTH_RATIO);

    /**
     * Left edge of the bar in pixels, set by updateIndicatorPosition.
     */
    private float indicatorOffset;
    private int selectedIndex;
    private Paint indicatorPaint;
    private int width;

    public ViewPager viewPager;
    /**
     * Package-private so IndicatorPageListener can forward events to it; may be null.
     */
    TabPageListener pageChangeListener;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // All three colours fall back to chatTabColor, so without attributes selected and normal
        // tabs look the same.
        int defaultColor = getResources().getColor(R.color.chatTabColor);
        normalTextColor = typedArray.getColor(R.styleable.ViewPagerIndicator_normalTextColor, defaultColor);
        selectedTextColor = typedArray.getColor(R.styleable.ViewPagerIndicator_selectedTextColor, defaultColor);
        indicatorColor = typedArray.getColor(R.styleable.ViewPagerIndicator_indicatorColor, defaultColor);
        typedArray.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStyle(Paint.Style.FILL);
        // Rounds the bar's corners with a 3-pixel radius.
        indicatorPaint.setPathEffect(new CornerPathEffect(3));
    }

    private TextView createTab(String title) {
        TextView tab = new TextView(getContext());
        // Width 0 with weight 1 makes all tabs split the width equally.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(normalTextColor);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setLayoutParams(lp);
        return tab;
    }

    final void resetTabColors() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tab = getChildAt(i);
            if (tab instanceof TextView) {
                TextView textView = (TextView) tab;
                textView.setTextColor(normalTextColor);
            }
        }
    }

    /**
     * A tabWidth-wide bar that reaches 6 px up from the origin.
     * dispatchDraw places it at the bottom edge.
     */
    private void buildBarPath() {
        barPath = new Path();
        barPath.moveTo(0, 0);
        barPath.lineTo(tabWidth, 0);
        barPath.lineTo(tabWidth, -6);
        barPath.lineTo(0, -6);
        barPath.close();
    }

    protected void highlightTab(int index) {
        View tab = getChildAt(index);
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            textView.setTextColor(selectedTextColor);
        }
    }

    public void updateIndicatorPosition(int currentPagerIndex, float positionOffset) {
        // Example: width 1080, 3 tabs, page 1 and offset 0.5 give 360 * 1.5 = 540; the width
        // division is integer division.
        this.indicatorOffset = getWidth()/visibleTabCount * (currentPagerIndex + positionOffset);
        int tabWidth = width/visibleTabCount;
        // The strip scrolls only while moving forward and when more tabs exist than fit; e.g. 3
        // visible tabs, 5 tabs, page 1 and offset 0.5 scroll to (1 - 1) * 360 + 180 = 180.
        if (positionOffset > 0 && currentPagerIndex >= visibleTabCount - 2 && getChildCount() > visibleTabCount) {
            // With one visible tab, visibleTabCount - 2 would be -1 and add an extra tab width, so
            // that case scrolls by the page index alone.
            if (visibleTabCount != 1) {
                this.scrollTo(((currentPagerIndex - (visibleTabCount - 2)) * tabWidth) + (int) (tabWidth * positionOffset), 0);
            } else {
                this.scrollTo((currentPagerIndex * tabWidth) + (int) (tabWidth * positionOffset), 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // The path then covers y from height - 5 to height + 1, putting the bar on the bottom
        // edge; it is drawn before the children, which paint over it.
        canvas.translate(baseOffset + indicatorOffset, getHeight() + 1);
        // barPath exists only after onSizeChanged has run.
        canvas.drawPath(barPath, indicatorPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * Returns the default display's full width in pixels, not this view's width.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount == 0) return;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.weight = 0;
            // Weight is cleared so this explicit width takes effect. The view has no width yet, so
            // the tabs share the screen's.
            lp.width = getScreenWidth()/visibleTabCount;
            child.setLayoutParams(lp);
        }
        setItemClickEvent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Example: w 1080 with 2 visible tabs gives tabWidth 540, and the bar path is rebuilt to
        // match.
        tabWidth = width/visibleTabCount;
        buildBarPath();
        baseOffset = 0;
    }

    /**
     * Gives each child a TabClickListener holding its index, replacing any earlier click listener.
     */
    public void setItemClickEvent() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new TabClickListener(this, j));
        }
    }

    public void setOnPageChangeListener(TabPageListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setTabItemTitles(List<String> datas) {
        // A null or empty list leaves the current tabs untouched.
        if (datas != null && datas.size() > 0) {
            // The visible count becomes the title count, so updateIndicatorPosition finds no more
            // tabs than fit and does not scroll.
            setVisibleTabCount(datas.size());
            removeAllViews();
            this.tabTitles = datas;
            for (String title : tabTitles) {
                addView(createTab(title));
            }
            setItemClickEvent();
        }
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        this.viewPager = viewPager;
        // This replaces any listener already set on the pager.
        this.viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
        this.viewPager.setCurrentItem(pos);
        // The start tab is coloured here directly, not through a page-selection callback.
        highlightTab(pos);
    }

    public void setVisibleTabCount(int count) {
        this.visibleTabCount = count;
    }

}
