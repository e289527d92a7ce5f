/*
 * Delete-button handler for one photo cell in the comment image grid. It drops the photo's path
 * from the activity's resultPaths, removes the item at its bound position from the adapter list,
 * and refreshes the grid.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ImageDeleteClick implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final ImageItem image;
    final int position;

    ImageDeleteClick(ImageGridAdapter adapter, ImageItem image, int position) {
        this.adapter = adapter;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Entries are matched to this image by comparing path strings.
        for (int i = 0; i < adapter.activity.resultPaths.size(); i++) {
            if (image.getPath().equals(adapter.activity.resultPaths.get(i))) {
                adapter.activity.resultPaths.remove(i);
            }
        }

        // position was fixed when getView bound this listener. notifyDataSetChanged makes the grid
        // rebind its cells, and each rebound cell gets a listener with its new position.
        adapter.images.remove(position);
        adapter.notifyDataSetChanged();
    }
}
