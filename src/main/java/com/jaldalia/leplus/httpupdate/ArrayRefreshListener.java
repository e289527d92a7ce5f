/*
 * Routes the pull gestures of the layout in the static PagerArray.builder to one PagerArray:
 * pull-down reloads page one, and pull-up asks for the next page.
 */
package com.jaldalia.leplus.httpupdate;

import com.cjj.MaterialRefreshLayout;

class ArrayRefreshListener extends com.cjj.MaterialRefreshListener {

    final PagerArray pagerArray;

    ArrayRefreshListener(PagerArray pagerArray) {
        this.pagerArray = pagerArray;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        PagerArray.builder.refreshLayout.setLoadMore(PagerArray.builder.canLoadMore);
        pagerArray.refresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // dataSize holds the size of the last non-empty page. With pageSize 10 and 7 items
        // received, no request is sent and load-more is switched off.
        if (PagerArray.builder.dataSize < PagerArray.builder.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            materialRefreshLayout.setLoadMore(false);
        } else {
            pagerArray.loadMore();
        }
    }

}
