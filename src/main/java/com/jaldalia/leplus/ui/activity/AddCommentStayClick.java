/*
 * Click handler for a dialog button that leaves the user on AddCommentActivity: it closes the
 * given dialog and does not finish the screen.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class AddCommentStayClick implements View.OnClickListener {

    final AddCommentActivity activity;

    final Dialog dialog;

    AddCommentStayClick(AddCommentActivity activity, Dialog dialog) {
        this.activity = activity;
        // The caller supplies the dialog instead of this class looking it up on the activity, so
        // each dialog needs its own listener.
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog and touches nothing in AddCommentActivity.
        dialog.dismiss();
    }

}
