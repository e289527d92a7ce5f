/*
 * Full-screen pager over a list of image URLs passed in the intent, opening at a requested index.
 * A counter label starts at position 1 of the adapter count, and a PageChangeListener given this
 * activity is attached for page changes. The shown position is saved and restored when the
 * activity is recreated.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.HackyViewPager;
import com.jaldalia.leplus.base.BaseActivity;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private static final String STATE_POSITION_KEY = "STATE_POSITION";

    private int currentIndex;

    HackyViewPager viewPager;

    TextView counterText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // The launch index defaults to 0; a saved position read below overrides it, so after
        // recreation the user stays on the same page.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, urls);
        viewPager.setAdapter(adapter);

        counterText = (TextView) findViewById(R.id.tv_count);
        CharSequence text = getString(R.string.siv_view_photo_label, 1, viewPager.getAdapter().getCount());
        counterText.setText(text);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current page under STATE_POSITION_KEY, which onCreate reads back.
        outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
    }
}
