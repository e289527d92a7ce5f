/*
 * Swipe listener for the friend request list. While an item moves it paints the canvas light red
 * with a fixed confirmation prompt, logs swipe start and reset, and on a completed swipe asks the
 * activity to execute a request with flag "0".
 */
package com.jaldalia.leplus.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jaldalia.leplus.R;

class FriendSwipeCallback implements com.chad.library.adapter.base.listener.OnItemSwipeListener {

    final FriendRequestActivity activity;

    final Paint paint;

    FriendSwipeCallback(FriendRequestActivity activity, Paint paint) {
        this.activity = activity;
        this.paint = paint;
    }

    @Override
    public void onItemSwipeMoving(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        // Redrawn on every move: the whole canvas is filled, then the text goes at x 0, baseline y
        // 90, using the paint passed to the constructor.
        c.drawColor(ContextCompat.getColor(activity, R.color.light_red));
        c.drawText("   确认要删除好友申请吗？", 0, 90, paint);
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d(FriendRequestActivity.TAG, "view swiped start: " + direction);
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d(FriendRequestActivity.TAG, "View reset: " + direction);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.d(FriendRequestActivity.TAG, "View Swiped: " + direction);
        // Takes the adapter item at the index given by direction and passes its id with "0" to
        // executeFriendRequest.
        activity.executeFriendRequest(activity.friendAdapter.getData().get(direction).getId(), "0");
    }

}
