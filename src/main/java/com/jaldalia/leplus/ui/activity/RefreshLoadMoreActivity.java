/*
 * Lists a business's comments with pull-to-refresh and paging. onCreate reads the business id and
 * comment count, inflates the header and footer and calls loadComments, which builds a PagerArray
 * request of 20 per page with this activity as its callback. The first result arrives in onLoaded,
 * which creates the adapter. onRefreshed and onLoadedMore replace or extend that adapter's data,
 * so they rely on onLoaded having run first.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.MoreCommentAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.Comment;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.List;

/**
 * 可刷新加载评论页面
 * 使用MoreCommentAdapter适配器
 */
public class RefreshLoadMoreActivity extends BaseActivity implements View.OnClickListener, PagerCallback<Comment> {

    private Context context = this;

    private View headerView;
    private View loadMoreView;

    private TextView commentCountView;

    private MaterialRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private MoreCommentAdapter adapter;

    private TextView commentButton;

    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        //初始化状态栏
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        // A missing extra falls back to business "1" and, below, to a comment count of 0.
        businessId = getIntent().getExtras().getString("id","1");
        Log.e("bussinessId",businessId);
        int commentCount = getIntent().getExtras().getInt("commentCount",0);

        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));

        new TitleBarBuilder(this)
                .setTitle("查看更多")
                .setLeftImage(R.drawable.back)
                .setLeftClickListener(this)
                .build();

        commentCountView = (TextView) findViewById(R.id.tv_comment);
        // The count comes from the extra, not from the loaded list.
        commentCountView.setText(Integer.toString(commentCount));
        commentButton = (TextView) findViewById(R.id.tv_to_comment);
        commentButton.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.rvComment);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        // Inflated against the list's parent for its layout parameters but not attached; the
        // header is added to the adapter in onLoaded.
        headerView = getLayoutInflater().inflate(R.layout.view_header, (ViewGroup) recyclerView.getParent(), false);
        loadMoreView = getLayoutInflater().inflate(R.layout.view_footer_load_more, (ViewGroup) recyclerView.getParent(), false);
        loadComments();
    }

    public void loadComments() {
        // The business id is the only request parameter; paging, the refresh layout, the callback
        // and the response type are all set on the builder before request sends it.
        PagerArray.newBuilder()
                .url("http://api.service.example/api/v1/Business/CommentList")
                .addParam("BusinessId",businessId)
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(20)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new CommentListTypeToken(this).getType())
                .request();

    }


    @Override
    public void onLoaded(List<Comment> datas, BaseRespArray<Comment> baseRespArray) {
        Log.e("PagerLoad", "  baseRespArray:" + baseRespArray.toString());
        // Each call builds a new adapter, adds the header to it and attaches it with a new layout
        // manager and animator.
        adapter = new MoreCommentAdapter(context, datas);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // State -1 puts the response message into the header's no-data text, so an empty result
        // still shows a reason.
        if (baseRespArray.getState() == -1) {
            TextView hintView = (TextView) headerView.findViewById(R.id.tv_no_data);
            hintView.setText(baseRespArray.getMessage());
        }

    }


    @Override
    public void onLoadedMore(List<Comment> results, BaseRespArray<Comment> baseRespArray, boolean hasMoreData) {
        // Results are appended only when hasMoreData is true; otherwise this page is only logged.
        if (hasMoreData) {
            adapter.getData().addAll(results);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:" + hasMoreData);
        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:" + hasMoreData);
        }
    }

    @Override
    public void onRefreshed(List<Comment> datas, BaseRespArray<Comment> baseRespArray) {

        Log.e("PagerRefresh", "  baseRespArray:" + baseRespArray.toString());

        Log.e("datasRefresh", "  datas:" + datas.toString());

        // A refresh swaps the whole list and returns to the top.
        adapter.setNewData(datas);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left:
                this.finish();
                break;
            // Opens the comment form for the same business id, passed under "id".
            case R.id.tv_to_comment:
                Intent intent = new Intent(this,AddCommentActivity.class);
                intent.putExtra("id",businessId);
                startActivity(intent);
                break;
        }
    }
}
