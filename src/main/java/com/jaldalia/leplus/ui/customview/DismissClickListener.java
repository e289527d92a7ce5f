/*
 * Dialog button handler that dismisses the DialogInterface passed to onClick, whichever button
 * index arrives, so any button closes the dialog.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final NotifyDialog dialog;

    DismissClickListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
