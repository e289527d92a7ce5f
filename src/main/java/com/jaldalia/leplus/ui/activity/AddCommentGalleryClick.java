package com.jaldalia.leplus.ui.activity;

import android.view.View;

import java.util.ArrayList;

class AddCommentGalleryClick implements View.OnClickListener {

    final AddCommentActivity activity;

    AddCommentGalleryClick(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> existPhotos = new ArrayList<String>();
        // Limit of 4 photos; for example, if the captured photo is among the images, the picker
        // allows 3.
        int pickCount = 4;

        // the captured photo does not count against the pick limit
        for (ImageItem item : activity.images) {
            existPhotos.add(item.getPath());
            if (item.getPath().equals(activity.captureFile.getAbsolutePath())) {
                pickCount--;
            }
        }

        // existPhotos carries the current paths into the picker; 1001 identifies this request to
        // photoCallback.
        activity.logImages();

        cn.finalteam.galleryfinal.GalleryFinal.openGalleryMuti(1001, new cn.finalteam.galleryfinal.FunctionConfig.Builder().setSelected(existPhotos).setEnablePreview(true).setMutiSelectMaxSize(pickCount).build(), activity.photoCallback);
        activity.photoPopup.dismiss();
        activity.popupContainer.clearAnimation();
    }
}
