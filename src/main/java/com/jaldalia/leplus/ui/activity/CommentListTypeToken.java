/*
 * Captures the generic type BaseRespArray<Comment> at runtime, which erasure would otherwise drop,
 * so Gson can parse comment lists.
 */
package com.jaldalia.leplus.ui.activity;

import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.Comment;

class CommentListTypeToken extends com.google.gson.reflect.TypeToken<BaseRespArray<Comment>> {

    final RefreshLoadMoreActivity activity;

    CommentListTypeToken(RefreshLoadMoreActivity activity) {
        this.activity = activity;
    }
}
