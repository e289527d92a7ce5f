/*
 * Forwards a tap on a row to the result object at the same index in the activity's results list,
 * which handles the tap with the activity.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchGroupActivity activity;

    SearchResultClickListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.results.get(i).onClick(activity);
    }
}
