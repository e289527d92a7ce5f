/*
 * Handler subclass that holds a BussinessDetailActivity reference and overrides no message
 * handling.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;

class BusinessDetailHandler extends Handler {

    final BussinessDetailActivity activity;

    BusinessDetailHandler(BussinessDetailActivity activity) {
        this.activity = activity;
    }
}
