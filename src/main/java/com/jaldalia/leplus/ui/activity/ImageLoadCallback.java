/*
 * When Picasso finishes loading into a PhotoView, calls update on its PhotoViewAttacher so zoom
 * and pan match the new picture; load errors are ignored.
 */
package com.jaldalia.leplus.ui.activity;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageLoadCallback implements Callback {
    private final PhotoViewAttacher attacher;
    final ImagePagerAdapter owner;

    ImageLoadCallback(ImagePagerAdapter owner, PhotoViewAttacher attacher) {
        this.owner = owner;
        this.attacher = attacher;
    }

    @Override
    public void onSuccess() {
        attacher.update();
    }

    @Override
    public void onError() {

    }
}
