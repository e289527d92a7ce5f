/*
 * Lists a business's photos with paging and pull-to-refresh. onCreateView connects a RecyclerView
 * to an adapter that wraps the fragment's own photos list. When a business id is present, it then
 * starts a PagerArray request. Replies come back through the PagerCallback methods, which add to
 * or replace the contents of that same list and notify the adapter. The list object itself is
 * never swapped. refreshLayout and the adapter are set before loadData runs, because the callbacks
 * use both.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.BussinessPhotoAdapter;
import com.jaldalia.leplus.adapters.ninegridimage.NineGridImageView;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.BussinessPhoto;

import java.util.ArrayList;
import java.util.List;

public class BusinessPhotoFragment extends Fragment implements PagerCallback<BussinessPhoto> {
    private NineGridImageView<String> gridImageView;
    private RecyclerView recyclerView;
    private String bussinessId;
    private BussinessPhotoAdapter adapter;
    private List<BussinessPhoto> photos;
    private MaterialRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists by now because onCreateView runs before onResume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_photo, container, false);
        // The id is read from the Bundle returned by getArguments() under the key "bussinessId". When the key
        // is absent it defaults to an empty string and no request is made.
        bussinessId = getArguments().getString("bussinessId","");
        Log.e("fvbusinessId", bussinessId);
        Log.e("BusinessPhotoFragment", "BusinessPhotoFragment is doing");
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.relative_empty);
        emptyText = (TextView) view.findViewById(R.id.text_empty_photo);

        // This list object is handed to the adapter, and later callbacks change its contents in
        // place.
        photos = new ArrayList<>();
        adapter = new BussinessPhotoAdapter(getActivity(), photos, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        if(!("".equals(bussinessId))){
            loadData();
            Log.e("BusinessPhoto","init is doing");
        }
        return view;
    }

    /**
     * Asks the media endpoint for Type 1 items, ten per page, with load-more on;
     * BusinessVideoFragment asks the same URL with Type 2.
     */
    public void loadData() {
        PagerArray.newBuilder()
                .url("http://api.service.example/api/v1/Business/TakeMedia")
                .addParam("BusinessId", bussinessId)
                .addParam("Type", 1)
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(getActivity(), new BusinessPhotoTypeToken(this).getType())
                .request();

    }

    /**
     * The parameter shadows the field, hence this.photos. A state of -1 swaps the refresh layout
     * for the empty layout and shows the reply's message in emptyText.
     */
    @Override
    public void onLoaded(List<BussinessPhoto> photos, BaseRespArray<BussinessPhoto> baseRespArray) {
        // A null page skips the append but still reaches the state check below.
        if(null != photos) {
            this.photos.addAll(photos);
            adapter.notifyDataSetChanged();
        }

        if(-1 == baseRespArray.getState()){
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(baseRespArray.getMessage());
        }
    }

    @Override
    public void onLoadedMore(List<BussinessPhoto> photos, BaseRespArray<BussinessPhoto> baseRespArray, boolean hasMoreData) {
        // The page is appended only when hasMoreData is true; otherwise only a log line is
        // written.
        if (hasMoreData) {
            // photos here is the parameter, so the value passed to recyclerView.scrollToPosition is the size of
            // this page, not of the whole list.
            this.photos.addAll(photos);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(photos.size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:" + hasMoreData);
        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:" + hasMoreData);
        }
    }

    /**
     * Clears and refills the shared list rather than reassigning it, so the adapter keeps seeing
     * the same object, then returns the view to the top.
     */
    @Override
    public void onRefreshed(List<BussinessPhoto> photos, BaseRespArray<BussinessPhoto> baseRespArray) {
        this.photos.clear();
        this.photos.addAll(photos);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }
}
