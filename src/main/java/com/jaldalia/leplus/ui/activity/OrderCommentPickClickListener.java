/*
 * Opens the multi-select gallery with the current photos already chosen, then closes the popup.
 * The picks come back through the activity's photoCallback.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import java.util.ArrayList;
import java.util.Iterator;

class OrderCommentPickClickListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentPickClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> paths = new ArrayList<String>();
        int maxCount = 4;

        // the photo taken with the camera lowers the gallery selection limit
        PhotoItem item;
        // The limit starts at four and drops by one for each item whose path equals the camera
        // file. For example, three photos with one from the camera give a gallery limit of three.
        for(Iterator iterator = this.activity.photoItems.iterator(); iterator.hasNext(); maxCount = item.getPath().equals(this.activity.photoFile.getAbsolutePath())?maxCount - 1:maxCount) {
            item = (PhotoItem) iterator.next();
            paths.add(item.getPath());
        }

        this.activity.logPhotos();
        // 1001 is the request code passed back to onHanlderSuccess. setSelected lets the gallery
        // show the kept photos as already chosen.
        GalleryFinal.openGalleryMuti(1001, (new FunctionConfig.Builder()).setSelected(paths).setEnablePreview(true).setMutiSelectMaxSize(maxCount).build(), this.activity.photoCallback);
        this.activity.pickPopup.dismiss();
        this.activity.popupContainer.clearAnimation();
    }
}
