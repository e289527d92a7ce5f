/*
 * Text watcher that only writes logs under the activity's tag and never changes the text. It logs
 * the text after a change, the number of characters about to be replaced before a change, and the
 * number of characters inserted during a change.
 */
package com.jaldalia.leplus.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class LoggingTextWatcher implements TextWatcher {
    final ConfirmFriendActivity activity;

    LoggingTextWatcher(ConfirmFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.i(activity.tag, "afterTextChanged " + "文字" + editable);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        Log.i(activity.tag, "beforeTextChanged" + "文字长度" + count);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        Log.i(activity.tag, count + "");
    }
}
