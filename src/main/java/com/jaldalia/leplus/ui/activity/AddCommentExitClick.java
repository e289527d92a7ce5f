/*
 * Confirms leaving the add-comment screen: it dismisses the dialog it was built with, then
 * finishes AddCommentActivity.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class AddCommentExitClick implements View.OnClickListener {

    final AddCommentActivity activity;

    final Dialog dialog;

    AddCommentExitClick(AddCommentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
