/*
 * Forwards a click on one grid cell to the grid's adapter, passing the grid's context, this cell's
 * stored position and the grid's current image list.
 */
package com.jaldalia.leplus.adapters.ninegridimage;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final NineGridImageView gridView;
    final int position;

    ItemClickListener(NineGridImageView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        gridView.adapter.onItemImageClick(gridView.getContext(), position, gridView.imageList);
    }
}
