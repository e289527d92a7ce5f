/*
 * Friend search screen: Enter in the search box or a tap on the search button starts a search, and
 * matches are listed through a ProfileListAdapter. A search clears the list and then asks the
 * FriendRequestHelper twice, once by name and once by id; for the id lookup an 11-digit number
 * gets an 86- prefix. Results from each lookup arrive in onProfilesLoaded, which appends only ids
 * not already listed, so both lookups fill one list without duplicates. Tapping a row hands
 * control to that ProfileSummary's own onClick.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMUserProfile;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.ProfileListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.ProfileSummary;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;
import com.jaldalia.leplus.presentation.viewfeatures.SearchFriendView;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener, SearchFriendView {

    private static final String TAG = "SearchFriendActivity";
    EditText searchInput;
    ListView resultList;
    TextView emptyView;
    ProfileListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified
     * after each change.
     */
    List<ProfileSummary> results = new ArrayList<ProfileSummary>();
    private FriendRequestHelper presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        searchInput = (EditText) findViewById(R.id.search);
        resultList = (ListView) findViewById(R.id.result);
        emptyView = (TextView)findViewById(R.id.empty_view);
        adapter = new ProfileListAdapter(this, R.layout.item_profile_summary, results);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        presenter = new FriendRequestHelper(this);
        ((TextView) findViewById(R.id.search_btn)).setOnClickListener(new SearchButtonListener(this));
        searchInput.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key releases are handled, so one press of Enter runs the search once rather than on
        // both down and up.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // The list is cleared before the empty check, so Enter on an empty box just
                // empties the results without searching.
                results.clear();
                adapter.notifyDataSetChanged();
                String identify = searchInput.getText().toString();
                if (identify.equals("")){
                    return true;
                }
                presenter.searchFriendByName(identify, true);
                //for 86
                if (isPhoneNumber(identify)) {
                    identify = "86-" + identify;
                }
                presenter.searchFriendById(identify);
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        results.get(position).onClick(this);
    }

    /**
     * Linear scan of the current results; returns false as soon as a listed summary already has
     * this id, which also filters repeats within one incoming batch.
     */
    private boolean isNewIdentify(String identify){
        for (ProfileSummary summary : results){
            if (summary.getIdentify().equals(identify)){
                return false;
            }
        }
        return true;
    }

    /**
     * True only for exactly 11 characters that are all digits; Character.isDigit also accepts
     * non-ASCII digits.
     */
    private boolean isPhoneNumber(String identify){
        if (identify.length() != 11){
            return false;
        }
        for (int index = 0; index < identify.length(); ++index){
            if (!Character.isDigit(identify.charAt(index))){
                return false;
            }
        }
        return true;
    }

    @Override
    public void onProfilesLoaded(List<TIMUserProfile> profiles) {
        // A null list leaves results and the empty view untouched; otherwise the empty view shows
        // only while no profile has been collected by either lookup.
        if (profiles != null){
            for (TIMUserProfile profile : profiles){
                if (isNewIdentify(profile.getIdentifier())){
                    results.add(new FriendProfile(profile));
                }
            }
            adapter.notifyDataSetChanged();
            //展示空view
            if (results.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else emptyView.setVisibility(View.GONE);
        }

    }
}
