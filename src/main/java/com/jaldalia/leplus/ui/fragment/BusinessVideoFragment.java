/*
 * Lists a business's videos with paging and pull-to-refresh. Unlike the photo list, no adapter
 * exists until the first page arrives. onLoaded builds one around the received list, load-more
 * appends to the adapter's getData() list, and refresh hands the adapter a new list through
 * setNewData. onLoadedMore and onRefreshed therefore depend on onLoaded having run first, since
 * adapter is null before that. Taps open the video through VideoItemClickListener.
 */
package com.jaldalia.leplus.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.BusinessVideoAdapter;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.BusinessVideo;

import java.util.List;

public class BusinessVideoFragment extends Fragment implements PagerCallback<BusinessVideo> {
    private RecyclerView recyclerView;
    private String bussinessId;
    /**
     * Package-visible so that VideoItemClickListener can read the tapped item from
     * adapter.getData().
     */
    BusinessVideoAdapter adapter;
    private MaterialRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Runs on every onLoaded, so each first-page reply replaces the adapter and sets the layout
     * manager and item animator again.
     */
    private void setupAdapter(List<BusinessVideo> videos) {
        adapter = new BusinessVideoAdapter(videos);
        adapter.setEmptyView(emptyView);
        adapter.setOnRecyclerViewItemClickListener(new VideoItemClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_media, container, false);
        bussinessId = getArguments().getString("bussinessId","");
        Log.e("fbusinessId", bussinessId);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Inflated against the RecyclerView's parent only to get layout parameters; attachToRoot
        // is false, and setupAdapter later gives the view to the adapter as its empty view.
        emptyView = inflater.inflate(R.layout.empty_refresh, (ViewGroup) recyclerView.getParent(), false);
        if(!("".equals(bussinessId))){
            loadData();
        }
        return view;
    }

    /**
     * Uses the same endpoint as the photo list but with Type 2: ten items a page, load-more on,
     * progress shown on refreshLayout.
     */
    public void loadData() {
        PagerArray.newBuilder()
                .url("http://api.service.example/api/v1/Business/TakeMedia")
                .addParam("BusinessId", bussinessId)
                .addParam("Type", 2)
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(getActivity(), new BusinessVideoTypeToken(this).getType())
                .request();
    }

    @Override
    public void onLoaded(List<BusinessVideo> videos, BaseRespArray<BusinessVideo> baseRespArray) {
        setupAdapter(videos);
        // A state of -1 puts the reply's message into the empty view's text_empty field.
        if(-1 == baseRespArray.getState()){
            TextView emptyText = (TextView) emptyView.findViewById(R.id.text_empty);
            emptyText.setText(baseRespArray.getMessage());
        }
    }

    @Override
    public void onLoadedMore(List<BusinessVideo> videos, BaseRespArray<BusinessVideo> baseRespArray, boolean hasMoreData) {
        if (hasMoreData) {
            // This appends to the adapter's own list from getData(), so the scroll target is the total
            // size after the append.
            adapter.getData().addAll(videos);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:" + hasMoreData);
        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:" + hasMoreData);
        }
    }

    @Override
    public void onRefreshed(List<BusinessVideo> videos, BaseRespArray<BusinessVideo> baseRespArray) {
        // setNewData replaces the adapter's list with this page, and the view then jumps back to
        // the top.
        adapter.setNewData(videos);
        recyclerView.scrollToPosition(0);
    }
}
