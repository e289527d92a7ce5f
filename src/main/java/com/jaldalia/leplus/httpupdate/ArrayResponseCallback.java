/*
 * Receives the outcome of each PagerArray POST on the main thread and applies it to the pager. A
 * failure shows a toast and closes whichever spinner the pager's state opened, and after a failed
 * load-more it steps pageIndex back. A success hands the list and the whole response to
 * PagerArray.showData.
 */
package com.jaldalia.leplus.httpupdate;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.model.BaseRespArray;

import okhttp3.Request;
import okhttp3.Response;

class ArrayResponseCallback<T> extends SimpleCallback<BaseRespArray<T>> {

    final PagerArray pagerArray;

    public ArrayResponseCallback(PagerArray pagerArray, Context context) {
        super(context);
        this.pagerArray = pagerArray;
        // Replaces the type resolved from this class's generic superclass, which is
        // BaseRespArray<T> with T still open, so that Gson in RequestCallback parses into the
        // builder's concrete type.
        valueType = PagerArray.builder.type;//构建者传递的是什么类类型
    }

    @Override
    public void onRequestFailure(Request request, Exception e) {
        onFinish();
        Toast.makeText(PagerArray.builder.context,
                "网络中断，请检查网络",
                Toast.LENGTH_LONG).show();
        if (1 == pagerArray.state) {
            PagerArray.builder.refreshLayout.finishRefresh();
        } else if (2 == pagerArray.state) {
            PagerArray.builder.refreshLayout.finishRefreshLoadMore();
            // State 2 means loadMore already raised pageIndex, so lowering it lets the next
            // pull-up ask for the same page again.
            PagerArray.builder.pageIndex--;
        }
    }

    @Override
    public void onResponseError(Response response, int errorCode, Exception e) {
        Toast.makeText(PagerArray.builder.context, "加载数据失败",
                Toast.LENGTH_LONG).show();
        if (1 == pagerArray.state) {
            PagerArray.builder.refreshLayout.finishRefresh();
        } else if (2 == pagerArray.state) {
            PagerArray.builder.refreshLayout.finishRefreshLoadMore();
            PagerArray.builder.pageIndex--;
        }
    }

    @Override
    public void onSuccess(Response response, BaseRespArray<T> baseRespArray) {
        Log.e("page", "  page size:" + baseRespArray.toString());
        Log.e("pageIndex", "    builder.pageIndex:" + PagerArray.builder.pageIndex);
        Log.e("pageIndex", "     builder.pageSize:" + PagerArray.builder.pageSize);
        pagerArray.showData(baseRespArray.getData(), baseRespArray);
    }
}
