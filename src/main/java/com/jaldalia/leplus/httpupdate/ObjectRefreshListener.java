/*
 * Routes the pull gestures of the layout in the static PagerObject.builder to one PagerObject:
 * pull-down reloads page one, and pull-up asks for the next page.
 */
package com.jaldalia.leplus.httpupdate;

import com.cjj.MaterialRefreshLayout;

class ObjectRefreshListener extends com.cjj.MaterialRefreshListener {

    final PagerObject pagerObject;

    ObjectRefreshListener(PagerObject pagerObject) {
        this.pagerObject = pagerObject;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        PagerObject.builder.refreshLayout.setLoadMore(PagerObject.builder.canLoadMore);
        pagerObject.refresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // A last page shorter than pageSize, for example 7 of 10, means nothing follows. The
        // spinner is closed and load-more disabled without sending a request.
        if (PagerObject.builder.dataSize < PagerObject.builder.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            materialRefreshLayout.setLoadMore(false);
        } else {
            pagerObject.loadMore();
        }
    }

}
