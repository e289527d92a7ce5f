/*
 * Receives the server's reply to a friend-allow change and updates the settings row only when the
 * change succeeds.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.R;

class PrivacySetCallback implements TIMCallBack {
    final ListPickerItemListener itemListener;
    final int index;

    /**
     * index is the picked row; it selects the label shown on success.
     */
    PrivacySetCallback(ListPickerItemListener itemListener, int index) {
        this.itemListener = itemListener;
        this.index = index;
    }

    @Override
    public void onError(int code, String desc) {
        // On failure, a short request_failed toast appears and the row keeps its old label.
        Toast.makeText(itemListener.clickListener.activity.context, itemListener.clickListener.activity.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The row shows the picked option's label only after the server accepts it.
        itemListener.clickListener.activity.allowTypeView.setContent(itemListener.clickListener.options[index]);
    }
}
