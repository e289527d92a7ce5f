/*
 * Dialog click listener whose onClick does nothing, whichever button was pressed.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final EditProfileActivity activity;

    EmptyDialogClickListener(EditProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
