/*
 * Shows the business list under a header that holds an auto-scrolling banner, its dot indicators
 * and a horizontal row of tips. onCreateView inflates the list and header and calls loadData,
 * which sends searchKey to the index endpoint through PagerObject. Each first-page reply lands in
 * onDataLoaded. It copies tips and slides, builds a new adapter, fills the header through
 * setupBanner and attaches it. Load-more and refresh then work on that adapter's list. The banner,
 * BannerPageListener and updateIndicator share slideImages, indicators and currentIndicator, and
 * tapping a tip changes searchKey and restarts the load.
 */
package com.jaldalia.leplus.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.animation.BounceAnimator;
import com.jaldalia.leplus.adapters.BussinessAdapter;
import com.jaldalia.leplus.adapters.TipAdapter;
import com.jaldalia.leplus.adapters.banner.BannerAdapter;
import com.jaldalia.leplus.adapters.banner.autoscrollviewpager.AutoScrollViewPager;
import com.jaldalia.leplus.httpupdate.PagerDataCallback;
import com.jaldalia.leplus.httpupdate.PagerObject;
import com.jaldalia.leplus.model.BaseRespObject;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.model.Slide;
import com.jaldalia.leplus.model.Tip;
import com.jaldalia.leplus.ui.customview.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends Fragment implements PagerDataCallback<Bussiness> {
    private View headerView;
    private Context context = getActivity();
    private AutoScrollViewPager bannerPager;
    private LinearLayout indicatorLayout;
    /**
     * Holds one dot per slide, in the order the dots were added to indicatorLayout; it is set only
     * when there are at least two slides.
     */
    private ImageView[] indicators;
    /**
     * Index of the highlighted dot; updateIndicator uses it to skip a repeat selection.
     */
    private int currentIndicator;
    private RecyclerView recyclerView, tipsRecyclerView;
    private MaterialRefreshLayout refreshLayout;
    BussinessAdapter adapter;
    private TipAdapter tipsAdapter;
    /**
     * This is sent as SearchKey. TipClickListener changes it and loads the list again.
     */
    String searchKey = "";
    private View emptyView;
    private List<Slide> slides = new ArrayList<>();
    List<Tip> tips = new ArrayList<>();
    /**
     * Image URLs taken from slides. BannerPageListener reads the list's size to fold pager
     * positions. The list is null until setupBanner first runs.
     */
    List<String> slideImages;

    /**
     * Rebuilds the tips row and the banner from the tips and slides lists, so it must run after
     * onDataLoaded has copied the reply into them.
     */
    private void setupBanner() {
        Log.e("datasTips", tips.size() + "");
        tipsAdapter = new TipAdapter(context, tips);

        tipsAdapter.setOnRecyclerViewItemClickListener(new TipClickListener(this));
        tipsRecyclerView.setAdapter(tipsAdapter);

        slideImages = new ArrayList<>();
        for (Slide slide : slides) {
            slideImages.add(slide.getSlideImg());
        }
        // With no slides the old dots are left untouched, and with one slide the dot row is
        // hidden. Two or more slides rebuild the row with one 6 dp dot each and 4 dp margins left
        // and right, so neighbours sit 8 dp apart.
        if (slideImages.size() > 0) {
            indicatorLayout.removeAllViews();
            if (1 == slideImages.size()) {
                indicatorLayout.setVisibility(View.GONE);
            } else if (1 < slideImages.size()) {
                indicatorLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < slideImages.size(); i++) {
                    ImageView image = new ImageView(getActivity());
                    //设置小圆点大小
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getActivity(), 6), DensityUtil.dpToPx(getActivity(), 6));
                    //设置小圆点间隔
                    params.setMargins(DensityUtil.dpToPx(getActivity(), 4), 0, DensityUtil.dpToPx(getActivity(), 4), 0);
                    image.setBackgroundResource(R.drawable.indicator_unselected);
                    indicatorLayout.addView(image, params);
                }
            }
        }

        if (slideImages.size() > 1) {
            indicators = new ImageView[slideImages.size()];
            // Children are read back by index, which works because removeAllViews cleared the
            // layout just before the dots were added.
            for (int i = 0; i < slideImages.size(); i++) {
                indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            }
            // The first dot starts highlighted, matching the pager's start position set below.
            currentIndicator = 0;
            indicators[currentIndicator].setBackgroundResource(R.drawable.indicator_selected);
        }

        bannerPager.setAdapter(new BannerAdapter(getActivity(), slideImages).setInfiniteLoop(true));       //设置循环播放
        bannerPager.setOnPageChangeListener(new BannerPageListener(this));
        bannerPager.setInterval(2000);
        bannerPager.startAutoScroll();
        // a position in the middle of the range that maps to the first image
        if (slideImages != null && slideImages.size() > 0) {
            // Example: with 3 images the remainder is 0, so the pager starts at 1073741823, which
            // BannerPageListener folds to dot 0. With 2 images the remainder is 1, so it starts at
            // 1073741822.
            bannerPager.setCurrentItem(1073741823 - 1073741823 % slideImages.size());
        }
    }

    /**
     * Ignores positions outside the slide range and the dot already highlighted; otherwise it
     * resets every dot and highlights the new one.
     */
    void updateIndicator(int position) {
        if (position < 0 || position > slideImages.size() - 1 || currentIndicator == position) {
            return;
        }
        for (int index = 0; index < indicators.length; index++) {
            indicators[index].setBackgroundResource(R.drawable.indicator_unselected);
        }

        indicators[position].setBackgroundResource(R.drawable.indicator_active);
        currentIndicator = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll starts in onResume() and stops in onPause(), so keep the two together.
        bannerPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopAutoScroll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field initializer called getActivity() at construction, before the fragment was
        // attached, so the value is taken again here; setupBanner and the tips layout manager both
        // use it.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_scene, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        emptyView = inflater.inflate(R.layout.empty_loadmore, (ViewGroup) recyclerView.getParent(), false);
        // Inflated with no parent, so the header gets explicit match-width, wrap-height layout
        // parameters on the next line.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.header_banner, null, false);
        headerView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.banner_pager);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
        tipsRecyclerView = (RecyclerView) headerView.findViewById(R.id.tips_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The tips row is given LinearLayoutManager.HORIZONTAL through setOrientation().
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tipsRecyclerView.setLayoutManager(layoutManager);
        // Every view creation starts a fresh load with the current searchKey.
        loadData();
        return view;
    }

    /**
     * Sends SearchKey to the business index endpoint, ten items a page with load-more on. The
     * reply is parsed as BaseRespObject<Bussiness> and reported to the PagerDataCallback methods.
     */
    public void loadData() {
        PagerObject.newBuilder()
                .url("http://api.service.example/api/v1/Business/BusinessIndex")
                .addParam("SearchKey", searchKey)
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(getActivity(), new BussinessTypeToken(this).getType())
                .request();
    }

    @Override
    public void onDataLoaded(List<Bussiness> bussinesses, BaseRespObject<Bussiness> baseRespObject) {
        // Tips and slides are replaced by each load; a reply without Data keeps the last ones.
        if (baseRespObject.getData() != null) {
            tips.clear();
            tips.addAll(baseRespObject.getData().getTipsList());
            slides.clear();
            slides.addAll(baseRespObject.getData().getSlidesList());
        }
        Log.e("load ", "List<Bussiness>: " + bussinesses);
        // A new adapter is created on every load. setupBanner fills the header before adapter.addHeaderView
        // receives it.
        adapter = new BussinessAdapter(bussinesses);
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(new BounceAnimator());
        adapter.isFirstOnly(false);
        adapter.setEmptyView(emptyView);
        setupBanner();
        adapter.addHeaderView(headerView);
        adapter.setOnRecyclerViewItemClickListener(new BussinessItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A page reaches AppContext.addBussinesses only when it is non-empty.
        if(bussinesses != null && bussinesses.size()>0){
            AppContext.getInstance().addBussinesses(bussinesses);
        }

        // A state of -1 puts the reply's message into the empty view's text_empty field.
        if (-1 == baseRespObject.getState()) {
            TextView emptyText = (TextView) emptyView.findViewById(R.id.text_empty);
            emptyText.setText(baseRespObject.getMessage());
            Log.e("baseRespObject", "  message:" + baseRespObject.getMessage());
        }
    }

    @Override
    public void onDataLoadedWithFlag(List<Bussiness> bussinesses, BaseRespObject<Bussiness> baseRespObject, boolean hasMoreData) {
        // The page is appended to the adapter's list, and the view scrolled to its end, only when
        // hasMoreData is true; otherwise only a log line is written.
        if (hasMoreData) {
            adapter.getData().addAll(bussinesses);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:" + hasMoreData);
        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:" + hasMoreData);
        }
    }

    @Override
    public void onDataAppended(List<Bussiness> bussinesses, BaseRespObject<Bussiness> baseRespObject) {
        // The adapter's list is cleared before adapter.setNewData receives the fresh page.
        adapter.getData().clear();
        adapter.setNewData(bussinesses);
        recyclerView.scrollToPosition(0);
    }

}
