/*
 * Toggles the chat's more menu. The menuShowing flag records whether the menu is open, so a click
 * either clears the flag and dismisses the dialog, or sets it and asks the activity to show the
 * menu.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;
import android.view.View;

class MoreToggleClickListener implements View.OnClickListener {

    final ChatActivity activity;

    MoreToggleClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("more","more Click");
        if(activity.menuShowing){
            Log.e("more","more Click false dismiss");
            activity.menuShowing=false;
            activity.moreDialog.dismiss();
        }else{
            Log.e("more","more Click true show");
            activity.menuShowing=true;
            activity.showMoreMenu();

        }
    }
}
