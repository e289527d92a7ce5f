// Stand-in for BaseRecyclerViewAdapterHelper 1.x: callback.ItemDragAndSwipeCallback (ItemTouchHelper callback driving a BaseItemDraggableAdapter).
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter mAdapter;
    private int mDragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    private int mSwipeMoveFlags = ItemTouchHelper.END;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        mAdapter = adapter;
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        mSwipeMoveFlags = swipeMoveFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int index = viewHolder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
        if (index < 0 || index >= mAdapter.getData().size()) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(mAdapter.isItemDraggable() ? mDragMoveFlags : 0,
                mAdapter.isItemSwipeEnable() ? mSwipeMoveFlags : 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only swipes are reported: a drag start never reaches the adapter here, while the
        // library's callback also calls onItemDragStart for ACTION_STATE_DRAG.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            mAdapter.onItemSwipeStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Every holder still in the adapter gets onItemSwipeClear, dragged or swiped, and
        // onItemDragEnd is never called; the library tracks each holder's action and ends drags
        // and swipes apart.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            mAdapter.onItemSwipeClear(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemSwiped(viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View item = viewHolder.itemView;
            c.save();
            if (dX > 0) {
                c.clipRect(item.getLeft(), item.getTop(), item.getLeft() + dX, item.getBottom());
            } else {
                c.clipRect(item.getRight() + dX, item.getTop(), item.getRight(), item.getBottom());
            }
            c.translate(item.getLeft(), item.getTop());
            mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restore();
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
