/*
 * Drives a paged request for a response object holding a list, keeping page index, page size,
 * load-more flag and parameters in a static builder. The layout's gestures go to a
 * GiftRefreshHandler and responses to a GiftCallback. A refresh restarts at page one, a load-more
 * steps one page ahead, and each request posts those values as a JSON body. showData then closes
 * the matching spinner and reports to the builder's dataCallback, if one is set. newBuilder must
 * run, with a refreshLayout set, before construction.
 */
package com.jaldalia.leplus.httpupdate;

import android.util.Log;

import com.jaldalia.leplus.model.BaseRespObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PagerObjectGift {

    private final static int STATE_NORMAL = 0;
    private final static int STATE_REFREH = 1;
    private final static int STATE_MORE = 2;
    /**
     * Each newBuilder call replaces the configuration seen by every PagerObjectGift.
     */
    static PagerObjectGiftBuilder builder;
    /**
     * Never set back to STATE_NORMAL here, so a request() after a refresh or load-more is handled
     * as that state.
     */
    int state = STATE_NORMAL;
    boolean isFirst = true;
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();

    PagerObjectGift() {
        initRefreshLayout();
    }

    public static PagerObjectGiftBuilder newBuilder() {
        builder = new PagerObjectGiftBuilder();
        return builder;
    }

    /**
     * Page fields go in first, so a params entry named PageIndex or PageSize replaces them. A
     * JSONException skips the entries after it, but the partial object is still sent.
     */
    private String buildUrlParams() {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, Object> pageParams = builder.params;
        try {
            jsonObject.put("PageIndex", builder.pageIndex);
            jsonObject.put("PageSize", builder.pageSize);
            //遍历HashMap
            Set<Map.Entry<String, Object>> set = pageParams.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void initRefreshLayout() {
        builder.refreshLayout.setLoadMore(builder.canLoadMore);
        builder.refreshLayout.setMaterialRefreshListener(new GiftRefreshHandler(this));
    }

    public void putParam(String k, Object v) {
        builder.params.put(k, v);
    }

    /**
     * Advances the page before sending; a failed load steps it back. pageIndex returns to 1 only
     * through refresh().
     */
    final void loadMore() {
        state = STATE_MORE;
        builder.pageIndex++;
        requestData();
    }

    final void refresh() {
        state = STATE_REFREH;
        builder.pageIndex = 1;
        requestData();
    }

    private void requestData() {
        String jsonReuest = buildUrlParams();
        Log.e("jsonReuest", "  :" + jsonReuest);
        Log.e("mUrl", "  :" + builder.url);
        httpHelper.post(builder.url, jsonReuest, new GiftCallback<>(this, builder.context));
    }

    public void request() {
        requestData();
    }

    final <T> void showData(List<T> d, BaseRespObject<T> baseRespArray) {
        if (d != null && d.size() > 0) {
            // dataSize changes only on a non-empty page, so after an empty page it still holds the
            // previous page's size.
            builder.dataSize = d.size();
            switch (state) {
                case PagerObjectGift.STATE_NORMAL://正常加载
                    Log.e("STATE_NORMAL", "  baseRespArray:" + baseRespArray.toString());
                    if (builder.dataCallback != null)
                        builder.dataCallback.onDataLoaded(d, baseRespArray);

                    break;
                case PagerObjectGift.STATE_REFREH://刷新
                    Log.e("STATE_REFREH", "  baseRespArray:" + baseRespArray.toString());
                    // A non-empty refresh is reported through onDataAppended, not onDataLoaded.
                    builder.refreshLayout.finishRefresh();

                    if (builder.dataCallback != null)
                        builder.dataCallback.onDataAppended(d, baseRespArray);

                    break;
                case PagerObjectGift.STATE_MORE://加载
                    Log.e("STATE_MORE", "  baseRespArray:" + baseRespArray.toString());
                    builder.refreshLayout.finishRefreshLoadMore();
                    if (builder.dataCallback != null)
                        builder.dataCallback.onDataLoadedWithFlag(d, baseRespArray, true);

                    break;
            }

        } else {
            // An empty first page goes to onDataLoaded whatever the state. An empty later page
            // marks the end, so load-more is switched off and onDataLoadedWithFlag gets false.
            if (builder.pageIndex == 1) {
                Log.e("dataSize0", "  baseRespArray:" + baseRespArray.toString());
                if (builder.dataCallback != null)
                    builder.dataCallback.onDataLoaded(d, baseRespArray);
                builder.refreshLayout.finishRefresh();

            } else {
                builder.refreshLayout.finishRefreshLoadMore();
                builder.refreshLayout.setLoadMore(false);
                //没有更多数据了
                if (builder.dataCallback != null)
                    builder.dataCallback.onDataLoadedWithFlag(d, baseRespArray, false);

                Log.e("dataSize>0", "  baseRespArray:" + baseRespArray.toString());
            }
        }
    }

}
