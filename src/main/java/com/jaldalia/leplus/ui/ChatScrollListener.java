/*
 * Loads older chat messages when the list comes to rest at its top: onScroll records the first
 * visible row, and onScrollStateChanged checks that row once scrolling stops.
 */
package com.jaldalia.leplus.ui;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatActivity activity;
    /**
     * Holds the last first-visible position seen by onScroll; it starts at 0, so an idle event
     * before any scroll also triggers a load.
     */
    private int firstVisibleItem;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
            // The oldest loaded message is passed as the anchor, and null is passed when no
            // messages are loaded yet.
            activity.presenter.loadMoreMessages(activity.messages.size() > 0 ? activity.messages.get(0).getMessage() : null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }
}
