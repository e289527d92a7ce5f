/*
 * Deletes one photo from the comment grid. It drops matching paths from the activity's
 * selectedResults, removes the photo at its bound position and redraws.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final PhotoItem photo;
    final int position;

    PhotoDeleteClickListener(PhotoGridAdapter adapter, PhotoItem photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for(int index = 0; index < this.adapter.activity.selectedResults.size(); ++index) {
            if(this.photo.getPath().equals(this.adapter.activity.selectedResults.get(index))) {
                this.adapter.activity.selectedResults.remove(index);
            }
        }

        // position was fixed when getView bound this button. notifyDataSetChanged then rebinds the
        // visible cells, so each button gets the new index.
        this.adapter.photos.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
