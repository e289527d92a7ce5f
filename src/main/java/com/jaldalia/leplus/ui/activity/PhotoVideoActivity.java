/*
 * Shows a business's photos and scenery videos as two tabs in one container, with the video tab
 * open first. The business id from the "bussinessId" extra reaches both fragments through one
 * shared arguments Bundle. The photo fragment is added only on its first visit. After that both
 * fragments stay attached, and a tab tap shows one and hides the other, so neither is rebuilt when
 * switching.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.fragment.BusinessPhotoFragment;
import com.jaldalia.leplus.ui.fragment.BusinessVideoFragment;

import java.util.List;

/**
 * 查看商家美照和美景视频
 */
public class PhotoVideoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PhotoVideoActivity";
    private FrameLayout contentFrame;
    private FragmentManager fragmentManager;
    private BusinessVideoFragment videoFragment;
    private BusinessPhotoFragment photoFragment;
    /**
     * True means the photo fragment has not been added yet; onClick clears it on the first visit
     * to the photo tab.
     */
    private boolean photoFragmentAdded = true;
    private String businessId;
    //当前页面位置
    private int currentTab;
    //商家美照
    private TextView photoTabView;
    //商家美景视频
    private TextView videoTabView;
    private List<Fragment> fragmentList;

    private void initViews(String businessId){

        findViewById(R.id.back).setOnClickListener(this);

        contentFrame = (FrameLayout) findViewById(R.id.content);
        photoTabView = (TextView) findViewById(R.id.tv_photo);
        videoTabView = (TextView) findViewById(R.id.tv_video);
        videoFragment = new BusinessVideoFragment();
        Bundle bundle = new Bundle();
        // The value is the field, which onCreate sets before calling this method, under the same
        // "bussinessId" spelling as the extra.
        bundle.putString("bussinessId",this.businessId);
        videoFragment.setArguments(bundle);
        photoFragment = new BusinessPhotoFragment();
        photoFragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.content,videoFragment).commit();

        // 0 is the video tab and 1 the photo tab; only the video fragment is in the container at
        // this point.
        currentTab = 0;

        photoTabView.setOnClickListener(this);
        videoTabView.setOnClickListener(this);


    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            //美景视频
            case R.id.tv_video:
                // Skips the transaction when the video tab is already current, so repeated taps do
                // nothing.
                if (currentTab != 0) {
                    Log.i(TAG, ""+(fragmentManager.findFragmentByTag("Image") == null)+(fragmentManager.findFragmentByTag("Video") == null));
                    fragmentManager.beginTransaction().show(videoFragment).hide(photoFragment).commit();
                    //Click Video Tab
                    videoTabView.setBackground(ContextCompat.getDrawable(this, R.drawable
                            .bg_scene_tag_pressed));
                    videoTabView.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    photoTabView.setBackground(null);
                    photoTabView.setTextColor(ContextCompat.getColor(this,R.color.col_999));
                    currentTab = 0;
                }
                break;
            //商家图片
            case R.id.tv_photo:
                if (currentTab != 1) {
                    Log.i(TAG, ""+(fragmentManager.findFragmentByTag("Image") == null)+(fragmentManager.findFragmentByTag("Video") == null));
                    // A fragment can be added only once, so the first photo visit adds it and
                    // hides the video in one transaction, and later visits only show it.
                    if (photoFragmentAdded) {
                        photoFragmentAdded = false;
                        fragmentManager.beginTransaction().add(R.id.content,photoFragment).hide(videoFragment).commit();
                    } else {
                        fragmentManager.beginTransaction().show(photoFragment).hide(videoFragment).commit();
                    }
                    videoTabView.setBackground(null);
                    videoTabView.setTextColor(ContextCompat.getColor(this,R.color.col_999));
                    photoTabView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_scene_tag_pressed));
                    photoTabView.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                    currentTab = 1;
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_photo);
        //初始化状态栏
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));

        // Read before initViews, which places it in the fragments' arguments.
        businessId = getIntent().getStringExtra("bussinessId");
        Log.e("abusinessId", businessId);
        initViews(businessId);
    }
}
