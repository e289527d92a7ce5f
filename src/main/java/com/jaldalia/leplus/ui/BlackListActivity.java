/*
 * Lists the users on the current account's blacklist. The list starts empty and is bound to a
 * ProfileListAdapter first. getBlackList is then requested with a BlackListCallback that holds
 * this activity, and item taps go to BlackListItemClickListener.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.ProfileListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.ProfileSummary;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity {

    private final String tag = "BlackListActivity";
    /**
     * Backing list shared with the adapter; the adapter is created over this exact instance, not a
     * copy.
     */
    List<ProfileSummary> blackList = new ArrayList<>();
    ProfileListAdapter adapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        listView = (ListView) findViewById(R.id.list);
        adapter = new ProfileListAdapter(this, R.layout.listitem_profile, blackList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BlackListItemClickListener(this));
        // Asynchronous request issued last, after the list view and adapter exist.
        TIMFriendshipManager.getInstance().getBlackList(new BlackListCallback(this));
    }
}
