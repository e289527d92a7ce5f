// Stand-in for MaterialRefreshLayout (com.cjj): pulling the content down refreshes; pulling up at the end, or a list scrolled to its end, loads more.
package com.cjj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean isLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private View mChildView;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to FrameLayout, and this stub reads none of them, unlike the library,
     * which takes its wave, overlay and progress settings from its own styleable attributes.
     */
    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChild();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChild();
    }

    private void setUpChild() {
        if (mChildView != null || getChildCount() == 0) {
            return;
        }
        mChildView = getChildAt(0);
        headerProgress = addProgress(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footerProgress = addProgress(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (mChildView instanceof RecyclerView) {
            ((RecyclerView) mChildView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Refresh and load-more show only as plain ProgressBar widgets at the top and bottom, unlike
     * the library, which adds its own animated MaterialHeaderView and MaterialFooterView.
     */
    private ProgressBar addProgress(int gravity) {
        ProgressBar progress = new ProgressBar(getContext());
        int size = triggerDistance / 2;
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.topMargin = params.bottomMargin = size / 4;
        progress.setVisibility(GONE);
        addView(progress, params);
        return progress;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        if (headerProgress != null) {
            headerProgress.setVisibility(GONE);
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        if (footerProgress != null) {
            footerProgress.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!isLoadMore || refreshing || loadingMore || !isEnabled()) {
            return;
        }
        loadingMore = true;
        footerProgress.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mChildView == null || !isEnabled() || refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !mChildView.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && isLoadMore && !mChildView.canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChildView == null || refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mChildView.setTranslationY(Math.max(-triggerDistance, Math.min(triggerDistance * 1.5f, dy / 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChildView.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy / 2 >= triggerDistance) {
                        startRefresh();
                    } else if (dy / 2 <= -triggerDistance / 2f) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
