/*
 * On a click, reads the current text of the given input field and passes it to
 * GroupApplyPresenter.apply, together with the activity's identify value and the activity itself.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.EditText;

import com.jaldalia.leplus.presentation.presenter.GroupApplyPresenter;

class ApplyGroupClickListener implements View.OnClickListener {

    final ApplyGroupActivity activity;
    final EditText text;

    ApplyGroupClickListener(ApplyGroupActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        GroupApplyPresenter.apply(activity.identify, text.getText().toString(), activity);
    }
}
