/*
 * Callback GridViewGallery invokes with the tapped cell's view and its list index.
 */
package com.jaldalia.leplus.ui.customview;

import android.view.View;

/**
 * Click on a gallery cell; position counts over all pages.
 */
public interface OnGalleryItemClickListener {
    void onItemClick(View view, int position);
}
