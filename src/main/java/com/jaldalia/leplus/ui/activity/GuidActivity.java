/*
 * Shows a three-page image guide on first launch and otherwise forwards to SplashActivity. A
 * boolean "isFirst" in the "isFirst" preferences, defaulting to true, picks the path; it is read
 * here but not written. Each page receives its image through the "imgResource" argument, and only
 * the last page gets a GuideStartListener.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.SplashActivity;
import com.jaldalia.leplus.ui.fragment.SplashEndFragment;
import com.jaldalia.leplus.ui.fragment.SplashNormalFragment;

public class GuidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("isFirst",
                MODE_PRIVATE);
        boolean isFirstOpen = preferences.getBoolean("isFirst", true);

        // When the guide has already been seen, SplashActivity is started and this activity is
        // finished.
        if (!isFirstOpen) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }

        Fragment[] fragments = new Fragment[3];
        int[] pics = new int[]{R.drawable.guid1, R.drawable.guid2,
                R.drawable.guid3};
        setContentView(R.layout.activity_guid);
        for (int i = 0; i < fragments.length; i++) {
            // The last slot gets SplashEndFragment so the final page carries the start listener;
            // earlier slots get SplashNormalFragment. pics needs at least as many entries as
            // fragments.
            if (i == fragments.length - 1) {
                SplashEndFragment fragment = new SplashEndFragment();
                fragment.setListener(new GuideStartListener(this));
                fragments[i] = fragment;
                Bundle bundle = new Bundle();
                bundle.putInt("imgResource", pics[i]);
                fragments[i].setArguments(bundle);
            } else {
                fragments[i] = new SplashNormalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("imgResource", pics[i]);
                fragments[i].setArguments(bundle);
            }
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, getSupportFragmentManager(),
                fragments);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_splash_screen);
        pager.setAdapter(adapter);
    }
}
