/*
 * On confirm, finishes the friend chooser with an OK result that carries the selected identifiers
 * under "select", but only if at least one friend is selected.
 */
package com.jaldalia.leplus.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaldalia.leplus.R;

class ChooseFriendConfirmListener implements View.OnClickListener {
    final ChooseFriendActivity activity;

    ChooseFriendConfirmListener(ChooseFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, a toast asks for a choice and the activity stays open.
        if (activity.selectedFriends.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.choose_need_one), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select", activity.getSelectedIdentifiers());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
