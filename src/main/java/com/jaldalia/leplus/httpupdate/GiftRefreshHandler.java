/*
 * Turns MaterialRefreshLayout pull gestures into PagerObjectGift refresh and load-more calls,
 * reading the paging settings from the static PagerObjectGift.builder.
 */
package com.jaldalia.leplus.httpupdate;

import com.cjj.MaterialRefreshLayout;

class GiftRefreshHandler extends com.cjj.MaterialRefreshListener {
    final PagerObjectGift gift;

    GiftRefreshHandler(PagerObjectGift gift) {
        this.gift = gift;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        //下拉刷新
        PagerObjectGift.builder.refreshLayout.setLoadMore(PagerObjectGift.builder.canLoadMore);
        gift.refresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        //上拉加载更多
        //当前获取的数量小于PageSize时不予加载更多
        if (PagerObjectGift.builder.dataSize < PagerObjectGift.builder.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            materialRefreshLayout.setLoadMore(false);
        } else {
            gift.loadMore();
        }
    }
}
