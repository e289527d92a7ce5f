/*
 * Handles one paged object request. A network failure or an error response shows a toast and ends
 * whichever refresh the pager's state names. Success either hands the rows to the pager or signals
 * that there is no more data. After a failure in state 2 the shared page counter is also stepped
 * back.
 */
package com.jaldalia.leplus.httpupdate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.model.BaseRespObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns a paged BaseRespObject into list updates. Every UI target comes from the static
 * PagerObject.builder, so the pager passed in only supplies state and isFirst.
 */
class ObjectResponseCallback<T> extends SimpleCallback<BaseRespObject<T>> {
    /**
     * Only state and isFirst are read or written through this pager; everything else comes from
     * the static builder.
     */
    final PagerObject pager;

    public ObjectResponseCallback(PagerObject pager, Context context) {
        super(context);
        this.pager = pager;
        // valueType is copied from the builder's type at construction, so a type set on the
        // builder later is not seen here.
        valueType = PagerObject.builder.type;
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        // Called first on a network failure; onResponseError does not call it.
        onFinish();
        Toast.makeText(PagerObject.builder.context, "网络中断，请检查网络", Toast.LENGTH_LONG).show();
        // Only state 1 calls finishRefresh() and only state 2 calls finishRefreshLoadMore(); any
        // other state leaves the refresh layout as it is.
        if (1 == pager.state) {
            PagerObject.builder.refreshLayout.finishRefresh();
        } else if (2 == pager.state) {
            PagerObject.builder.refreshLayout.finishRefreshLoadMore();
            // Lowers the shared page counter after a failed load-more, for example from 3 to 2.
            PagerObject.builder.pageIndex--;
        }
    }

    @Override
    public void onResponseError(Response response, int httpCode, Exception e) {
        Toast.makeText(PagerObject.builder.context, "加载数据失败", Toast.LENGTH_LONG).show();
        if (1 == pager.state) {
            PagerObject.builder.refreshLayout.finishRefresh();
        } else if (2 == pager.state) {
            PagerObject.builder.refreshLayout.finishRefreshLoadMore();
            PagerObject.builder.pageIndex--;
        }
    }

    @Override
    public void onSuccess(Response response, BaseRespObject<T> result) {
        // These three logs run on every success, at error level, before the state is checked.
        Log.e("page", "  page size:" + result.toString());
        Log.e("pageIndex", "    builder.pageIndex:" + PagerObject.builder.pageIndex);
        Log.e("pageIndex", "     builder.pageSize:" + PagerObject.builder.pageSize);

        // State -1 means no data. As the first response it hands null to the data callback once;
        // after data or a first null it ends refreshing and loading more, and stops load-more.
        if (result.getState() == -1) {
            if (pager.isFirst) {//第一次没有数据传Null
                Log.e("PagerObjectGift", "     isFirst true:");
                pager.isFirst = false;
                // The data callback must accept null data; it gets the whole result so the state
                // can still be read.
                PagerObject.builder.dataCallback.onDataLoaded(null, result);
            } else {
                //不再加载
                Log.e("PagerObjectGift", "     isFirst false:");
                PagerObject.builder.refreshLayout.finishRefresh();
                PagerObject.builder.refreshLayout.finishRefreshLoadMore();
                // Turns load-more off, so the layout stops offering further pages until something
                // turns it on again.
                PagerObject.builder.refreshLayout.setLoadMore(false);
            }
        } else {
            Log.e("PagerObjectGift", "     showData:");
            // Data has come, so a later no-data response ends load-more.
            pager.isFirst = false;
            // Any state other than -1 needs getData() to be non-null.
            pager.showData(result.getData().getBusinessList(), result);
        }
    }
}
