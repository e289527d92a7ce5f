/*
 * Multi-select picker over the friends grouped in FriendshipInfo, shown in an ExpandableListView
 * through FriendListAdapter. Child taps go to ChooseFriendChildClickListener, which receives the
 * same friends map, and the title's confirm action goes to ChooseFriendConfirmListener.
 * checkSelected keeps selectedFriends in step with each profile's selected flag. onDestroy clears
 * those flags again.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.FriendListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.ui.customview.TemplateTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择好友
 */
public class ChooseFriendActivity extends BaseActivity {

    List<FriendProfile> selectedFriends = new ArrayList<>();
    FriendListAdapter adapter;
    private ExpandableListView friendList;

    /**
     * The flag is read before it is flipped, so an unselected profile is added and then marked,
     * and a second call removes and unmarks it; remove deletes only the first equal entry.
     */
    void checkSelected(FriendProfile profile){
        if (!profile.isSelected()){
            selectedFriends.add(profile);
        }else{
            selectedFriends.remove(profile);
        }
        profile.setIsSelected(!profile.isSelected());
    }
    /**
     * Identifiers come out in the order the friends were selected.
     */
    final ArrayList<String> getSelectedIdentifiers(){
        ArrayList<String> result = new ArrayList<>();
        for (FriendProfile f:selectedFriends){
            result.add(f.getIdentify());
        }
        return result;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.title_choose_friend);
        title.setMoreTextAction(new ChooseFriendConfirmListener(this));
        Map<String, List<FriendProfile>> friends = FriendshipInfo.getInstance().getFriends();
        friendList = (ExpandableListView) findViewById(R.id.friend_list);

        adapter = new FriendListAdapter(this, FriendshipInfo.getInstance().getGroups(), friends, true);
        friendList.setAdapter(adapter);
        friendList.setOnChildClickListener(new ChooseFriendChildClickListener(this, friends));

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The flags live on profile objects taken from the FriendshipInfo singleton, so they are
        // cleared when this screen closes.
        for (FriendProfile f:selectedFriends){
            f.setIsSelected(false);
        }
    }

}
