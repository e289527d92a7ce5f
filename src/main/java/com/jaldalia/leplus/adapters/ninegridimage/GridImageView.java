/*
 * A plain ImageView subclass with only the code constructor, so it can be made in code but not
 * inflated from XML.
 */
package com.jaldalia.leplus.adapters.ninegridimage;

import android.content.Context;
import android.widget.ImageView;

/**
 * One cell of a NineGridImageView.
 */
public class GridImageView extends ImageView {

    public GridImageView(Context context) {
        super(context);
    }
}
