/*
 * Clears the remark field's hint while it has focus and restores the example hint once focus
 * leaves.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class SubmitOrderFocusListener implements View.OnFocusChangeListener {

    final SubmitOrderActivity activity;

    SubmitOrderFocusListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.remarkEdit.setHint("");
        } else {
            activity.remarkEdit.setHint("例如：加冰");
        }
    }
}
