/*
 * Drives a paged list request whose page index, page size, load-more flag and parameters live in a
 * static builder shared with ArrayRefreshListener and ArrayResponseCallback. A refresh restarts at
 * page one, a load-more steps one page ahead, and each request posts those values as a JSON body.
 * showData then uses the state, and whether the page is empty, to pick which spinner to close and
 * which PagerCallback method to call. newBuilder must run, with a refreshLayout set, before
 * construction.
 */
package com.jaldalia.leplus.httpupdate;

import android.util.Log;

import com.jaldalia.leplus.model.BaseRespArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PagerArray<O> {

    private final static int STATE_NORMAL = 0;
    /**
     * ArrayResponseCallback also tests the values 1 and 2 as literals.
     */
    private final static int STATE_REFREH = 1;
    private final static int STATE_MORE = 2;
    /**
     * Each newBuilder call replaces the configuration seen by every PagerArray and by its listener
     * and callback.
     */
    static PagerArrayBuilder builder;
    /**
     * Never set back to STATE_NORMAL here, so after a refresh or load-more, request() is handled
     * as that state again.
     */
    int state = STATE_NORMAL;
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();

    PagerArray() {
        initRefreshLayout();
    }

    public static PagerArrayBuilder newBuilder() {
        builder = new PagerArrayBuilder();
        return builder;
    }

    /**
     * Page fields are written first, so a params entry named PageIndex or PageSize replaces them.
     * For example, pageIndex 2, pageSize 10 and params {type=1} give
     * {"PageIndex":2,"PageSize":10,"type":1}. A JSONException skips the remaining entries, and the
     * partial object is still sent.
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
                Log.e("Map", " getKey:" + entry.getKey() + " getValue:" + entry.getValue());
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void initRefreshLayout() {
        // onRefresh restores this setting after showData or the listener has switched load-more
        // off.
        builder.refreshLayout.setLoadMore(builder.canLoadMore);
        builder.refreshLayout.setMaterialRefreshListener(new ArrayRefreshListener(this));
    }

    public void putParam(String k, Object v) {
        builder.params.put(k, v);
    }

    /**
     * The index is raised before the request is built, so the request asks for the next page; a
     * failed load lowers it again. Only refresh() sets it back to 1.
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
        httpHelper.post(builder.url, jsonReuest, new ArrayResponseCallback<>(this, builder.context));
    }

    public void request() {
        requestData();
    }

    final <T> void showData(List<T> d, BaseRespArray<T> baseRespArray) {
        if (d != null && d.size() > 0) {
            // Only a non-empty page updates dataSize, which ArrayRefreshListener compares with
            // pageSize to decide whether to request another page.
            builder.dataSize = d.size();
            switch (state) {
                case PagerArray.STATE_NORMAL://正常加载
                    Log.e("STATE_NORMAL", "  baseRespArray:" + baseRespArray.toString());

                    if (builder.listener != null)
                        builder.listener.onLoaded(d, baseRespArray);

                    break;
                case PagerArray.STATE_REFREH://刷新
                    Log.e("STATE_REFREH", "  baseRespArray:" + baseRespArray.toString());

                    builder.refreshLayout.finishRefresh();

                    if (builder.listener != null)
                        builder.listener.onRefreshed(d, baseRespArray);

                    break;
                case PagerArray.STATE_MORE://加载
                    Log.e("STATE_MORE", "  baseRespArray:" + baseRespArray.toString());
                    builder.refreshLayout.finishRefreshLoadMore();
                    if (builder.listener != null)
                        builder.listener.onLoadedMore(d, baseRespArray, true);

                    break;
            }

        } else {
            // An empty first page goes to onLoaded whatever the state. An empty later page marks
            // the end, so load-more is switched off and onLoadedMore gets false.
            if (builder.pageIndex == 1) {
                Log.e("dataSize0", "  baseRespArray:" + baseRespArray.toString());
                builder.listener.onLoaded(d, baseRespArray);
                builder.refreshLayout.finishRefresh();

            } else {
                builder.refreshLayout.finishRefreshLoadMore();
                builder.refreshLayout.setLoadMore(false);
                //没有更多数据了
                builder.listener.onLoadedMore(d, baseRespArray, false);

                Log.e("dataSize>0", "  baseRespArray:" + baseRespArray.toString());
            }
        }
    }


}
