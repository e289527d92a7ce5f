/*
 * Pager adapter whose page count is the size of the campaign list it was given. The list is kept
 * as passed, and getCount reads its size on every call, so later changes to that list change the
 * count.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.jaldalia.leplus.model.Bussiness;

import java.util.ArrayList;

public class CampaignPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Bussiness.Campaign> campaigns;

    public CampaignPagerAdapter(Context context, ArrayList<Bussiness.Campaign> campaigns) {
        this.context = context;
        this.campaigns = campaigns;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }
}
