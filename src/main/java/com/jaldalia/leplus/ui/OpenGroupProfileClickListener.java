/*
 * Opens GroupProfileActivity for the current chat, passing the activity's identify value under the
 * extra key mIdentify.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.view.View;

class OpenGroupProfileClickListener implements View.OnClickListener {

    final ChatActivity activity;

    OpenGroupProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupProfileActivity.class);
        intent.putExtra("mIdentify", activity.identify);
        activity.startActivity(intent);

    }
}
