/*
 * Watches the comment input. It keeps the activity's commentText in step with the trimmed text and
 * caps the field at 90 characters.
 */
package com.jaldalia.leplus.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jaldalia.leplus.utils.TimedToast;

class CommentTextWatcher implements TextWatcher {
    final AddCommentActivity activity;

    CommentTextWatcher(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // commentText keeps the trimmed input. Clearing the field keeps the last non-empty text.
        if (s.length() > 0) {
            activity.commentText = activity.commentInput.getText().toString()
                    .trim();
        }
        // Only the last character is removed, not the one just typed. Editing s here calls
        // afterTextChanged again, so a paste that reaches 95 characters is cut back one character
        // at a time to 90, with a toast on each pass.
        if (s.length() > 90) {
            int end = s.length() - 1;
            s.delete(end, end + 1);
            TimedToast.showToast(activity.activity, "评论内容太长", Toast.LENGTH_SHORT);
        }
    }
}
