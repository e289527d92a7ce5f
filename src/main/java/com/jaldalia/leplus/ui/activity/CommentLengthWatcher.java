package com.jaldalia.leplus.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jaldalia.leplus.utils.ToastUtils2;

class CommentLengthWatcher implements TextWatcher {
    final OrderCommentActivity activity;

    CommentLengthWatcher(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.length() > 0) {
            // picName keeps the trimmed text of commentEdit. Empty text leaves the previous value
            // in place.
            this.activity.picName = this.activity.commentEdit.getText().toString().trim();
        }

        // Above 90 characters, only the final character is removed and a toast is shown.
        if(editable.length() > 90) {
            int last = editable.length() - 1;
            editable.delete(last, last + 1);
            ToastUtils2.showToast(this.activity.activity, "评论内容太长", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
