/*
 * Receives PagerArray pages. onLoaded also covers an empty first page, whose list may be null, and
 * onLoadedMore's flag tells whether more may follow.
 */
package com.jaldalia.leplus.httpupdate;

import com.jaldalia.leplus.model.BaseRespArray;

import java.util.List;

public interface PagerCallback<T> {

    void onLoaded(List<T> list, BaseRespArray<T> baseRespArray);

    void onRefreshed(List<T> list, BaseRespArray<T> baseRespArray);

    void onLoadedMore(List<T> list, BaseRespArray<T> baseRespArray, boolean isHasMore);

}
