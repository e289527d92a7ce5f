/*
 * Deletes one photo from the grid and updates the activity's photo records to match.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.View;

import com.jaldalia.leplus.model.Photo;

class PhotoRemoveListener implements View.OnClickListener {
    final PhotoWallGridAdapter adapter;
    final Photo photo;
    final int position;

    /**
     * position is fixed when the listener is built, so it must still match the photo's index when
     * clicked.
     */
    PhotoRemoveListener(PhotoWallGridAdapter adapter, Photo photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Marks the screen as edited before the removal.
        adapter.activity.hasChanges = true;
        // URL photos lower the initial count; local photos have their file path removed from
        // resultPaths.
        if (photo.isUrl()) {
            adapter.activity.initialPhotoCount--;
        } else {
            for (int i = 0; i < adapter.activity.resultPaths.size(); i++) {
                if (photo.getBitmapPath().equals(adapter.activity.resultPaths.get(i))) {
                    adapter.activity.resultPaths.remove(i);
                }
            }
        }
        // The logged size is taken before the removal.
        Log.e("imgPhotosSize", adapter.activity.photos.size() + "");
        // Removing by index and then notifying redraws the grid without this photo.
        adapter.photos.remove(position);
        adapter.notifyDataSetChanged();
    }
}
