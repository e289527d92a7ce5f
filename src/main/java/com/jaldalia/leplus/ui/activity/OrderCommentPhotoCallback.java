/*
 * Takes the photos chosen in the gallery and appends each new path to the activity's photoItems,
 * with a bitmap decoded at 540 by 960 for its cell. It then redraws the grid. A path already in
 * the list is skipped, so photos chosen again are not added twice. On failure the gallery's
 * message shows as a toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Iterator;
import java.util.List;

class OrderCommentPhotoCallback implements cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback {
    final OrderCommentActivity activity;

    OrderCommentPhotoCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
        // A null result changes nothing, not even the grid.
        if(photos != null) {
            for(int index = 0; index < photos.size(); ++index) {
                PhotoInfo photo = photos.get(index);
                // With an empty list there is nothing to match, so the photo is added straight
                // away.
                if(this.activity.photoItems.size() == 0) {
                    this.activity.photoItems.add(new PhotoItem(this.activity, photo.getPhotoPath(), this.activity.decodeSampledBitmap(photo.getPhotoPath(), 540, 960)));
                } else {
                    boolean found = false;

                    // skip photos that are already in the list
                    PhotoItem item;
                    // The update clause runs after each next(), so found turns true once any
                    // item's path matches. For example, items a and b with photo b give false and
                    // then true.
                    for(Iterator iterator = this.activity.photoItems.iterator(); iterator.hasNext(); found = item.getPath().equals(photo.getPhotoPath()) || found) {
                        item = (PhotoItem) iterator.next();
                    }

                    if(!found) {
                        this.activity.photoItems.add(new PhotoItem(this.activity, photo.getPhotoPath(), this.activity.decodeSampledBitmap(photo.getPhotoPath(), 540, 960)));
                    }
                }
            }

            this.activity.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
