/*
 * Group search screen: Enter in the search box or the search button sends the typed text to
 * GroupApplyPresenter.searchGroup, and the groups it reports are listed through a
 * ProfileListAdapter. Row taps go to a SearchResultClickListener that holds this activity. results
 * is the adapter's backing list and is rebuilt in place on each load.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMGroupDetailInfo;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.ProfileListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.GroupProfile;
import com.jaldalia.leplus.model.ProfileSummary;
import com.jaldalia.leplus.presentation.presenter.GroupApplyPresenter;
import com.jaldalia.leplus.presentation.viewfeatures.SearchGroupView;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseActivity implements View.OnKeyListener, SearchGroupView {

    private final String TAG = "SearchGroupActivity";
    private EditText searchInput;
    private ListView resultList;
    private ProfileListAdapter adapter;
    List<ProfileSummary> results = new ArrayList<ProfileSummary>();
    private GroupApplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        searchInput = (EditText) findViewById(R.id.search);
        resultList = (ListView) findViewById(R.id.result);
        adapter = new ProfileListAdapter(this, R.layout.item_profile_summary, results);
        resultList.setAdapter(adapter);
        presenter = new GroupApplyPresenter(this);
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
        //设置触发函数
        ((TextView) findViewById(R.id.search_btn)).setOnClickListener(new GroupSearchButtonListener(this));
        searchInput.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter on key release is consumed; every other key or action returns false so the
        // EditText keeps its normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP){
            switch (keyCode){
                case KeyEvent.KEYCODE_ENTER:
                    // Clearing before the empty check means Enter on an empty box empties the list
                    // without searching.
                    results.clear();
                    adapter.notifyDataSetChanged();
                    String identify = searchInput.getText().toString();
                    if (identify.equals("")){
                        return true;
                    }
                    presenter.searchGroup(identify);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onGroupsLoaded(List<TIMGroupDetailInfo> groupInfoList) {
        // Replaces rather than appends, so the list shows only the latest load's groups;
        // groupInfoList must not be null because the loop dereferences it.
        results.clear();
        for (TIMGroupDetailInfo groupInfo : groupInfoList){
            results.add(new GroupProfile(groupInfo));
        }
        adapter.notifyDataSetChanged();
    }
}
