package com.jaldalia.leplus.httpupdate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.model.BaseRespObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Gift-list twin of ObjectResponseCallback. It reads getGiftList(), not getBusinessList(), and uses
 * the static PagerObjectGift.builder.
 */
class GiftCallback<T> extends SimpleCallback<BaseRespObject<T>> {
    final PagerObjectGift gift;

    public GiftCallback(PagerObjectGift gift, Context context) {
        super(context);
        this.gift = gift;
        // valueType is fixed from the builder's type when this callback is built.
        valueType = PagerObjectGift.builder.type;
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        onFinish();
        Toast.makeText(PagerObjectGift.builder.context, "网络中断，请检查网络", Toast.LENGTH_LONG).show();
        if (1 == gift.state) {
            PagerObjectGift.builder.refreshLayout.finishRefresh();
        } else if (2 == gift.state) {
            PagerObjectGift.builder.refreshLayout.finishRefreshLoadMore();
            PagerObjectGift.builder.pageIndex--;
        }
    }


    @Override
    public void onResponseError(Response response, int httpCode, Exception e) {
        // State 1 calls finishRefresh() and state 2 calls finishRefreshLoadMore(); other states
        // leave the layout untouched.
        if (1 == gift.state) {
            PagerObjectGift.builder.refreshLayout.finishRefresh();
        } else if (2 == gift.state) {
            PagerObjectGift.builder.refreshLayout.finishRefreshLoadMore();
            PagerObjectGift.builder.pageIndex--;
        }
    }


    @Override
    public void onSuccess(Response response, BaseRespObject<T> result) {
        Log.e("page", "  page size:" + result.toString());

        // State -1 means no data: null is passed once as the first response, and after data or that
        // null it ends refreshing and loading more, and stops load-more.
        if (result.getState() == -1) {
            if (gift.isFirst) {//第一次没有数据传Null
                Log.e("PagerObjectGift", "     isFirst true:");
                gift.isFirst = false;
                PagerObjectGift.builder.dataCallback.onDataLoaded(null, result);
            } else {
                //不再加载
                Log.e("PagerObjectGift", "     isFirst false:");
                PagerObjectGift.builder.refreshLayout.finishRefresh();
                PagerObjectGift.builder.refreshLayout.finishRefreshLoadMore();
                PagerObjectGift.builder.refreshLayout.setLoadMore(false);
            }
        } else {
                Log.e("PagerObjectGift", "     showData:");
                // Data has come, so a later no-data response ends load-more.
                gift.isFirst = false;
                gift.showData(result.getData().getGiftList(), result);
        }
    }
}
