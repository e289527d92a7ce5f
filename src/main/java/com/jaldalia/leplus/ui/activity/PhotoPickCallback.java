/*
 * Receives the photos chosen in the GalleryFinal picker for AddCommentActivity. Each photo is
 * added to the activity's images list as an ImageItem with a bitmap decoded at 540 by 960, unless
 * its path is already in the list. After the whole batch, the images are logged and the adapter is
 * refreshed once. A picker failure shows its message as a toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Iterator;
import java.util.List;

class PhotoPickCallback implements OnHanlderResultCallback {
    final AddCommentActivity activity;

    PhotoPickCallback(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
        // A null list is ignored: nothing is added or logged and the adapter is not refreshed.
        if (photos != null) {
            int index = 0;
            while (true) {
                if (index >= photos.size()) {
                    activity.logImages();
                    activity.imageAdapter.notifyDataSetChanged();
                    break;
                }
                PhotoInfo photo = photos.get(index);
                // An empty list cannot hold a duplicate, so the photo is added without a check.
                if (activity.images.size() == 0) {
                    activity.images.add(new ImageItem(activity, photo.getPhotoPath(),
                            activity.decodeSampledBitmap(photo.getPhotoPath(), 540, 960)));
                } else {
                    // skip photos that are already in the list
                    boolean exists = false;
                    // The scan compares paths and runs to the end even after a match. Photos added
                    // earlier in the same batch are already in the list, so a path picked twice in
                    // one batch is added only once.
                    Iterator iterator = activity.images.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        ImageItem item = (ImageItem) iterator.next();
                        if (item.getPath().equals(photo.getPhotoPath())) {
                            exists = true;
                        }
                    }

                    if (!exists) {
                        activity.images.add(new ImageItem(activity, photo.getPhotoPath(),
                                activity.decodeSampledBitmap(photo.getPhotoPath(), 540, 960)));
                    }
                }

                index += 1;
            }
        }
    }
}
