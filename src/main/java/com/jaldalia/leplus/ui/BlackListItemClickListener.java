/*
 * Forwards a tap on a list row to the blacklist entry at the same position, calling its onClick
 * with the activity; row positions must match the order of activity.blackList.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.AdapterView;

class BlackListItemClickListener implements AdapterView.OnItemClickListener {

    final BlackListActivity activity;

    BlackListItemClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.blackList.get(position).onClick(activity);
    }
}
