package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMConversationType;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.banner.BannerAdapter2;
import com.jaldalia.leplus.adapters.banner.autoscrollviewpager.AutoScrollViewPager;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.ChatActivity;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.BirthdayUtils;
import com.jaldalia.leplus.utils.ScreenUtils;
import com.jaldalia.leplus.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class OtherUserActivity extends BaseActivity implements View.OnClickListener {
    private static final String logTag = "MeBookActivity";

    private LinearLayout indicatorContainer;

    private int currentPage;
    List<String> imageUrls = new ArrayList<>();
    UserInfo otherUser;
    private AutoScrollViewPager bannerPager;
    private TextView occupationView;
    private TextView emotionalView;
    private TextView birthdayView;
    private TextView accountNameView;
    private TextView ageView;
    private TextView signatureView;
    private ImageView genderView;
    private ImageView roleBadge;
    private ImageView chatButton;
    private ImageView closeButton;
    private FrameLayout profileInfoLayout;

    private HttpManager httpClient = HttpManager.getInstance();
    private ImageView[] indicatorDots;
    private FriendRemovedReceiver friendDeleteReceiver;

    void setCurrentDot(int position) {
        if (position < 0 || position > imageUrls.size() - 1 || currentPage == position)
            return;
 
        for (int i = 0; i < indicatorDots.length; i++) {
            indicatorDots[i].setBackgroundResource(R.mipmap.circle_gray_bg);
        }
        indicatorDots[position].setBackgroundResource(R.mipmap.circle_white_gary_bg);
        currentPage = position;

    }

    private void initViews() {
        indicatorContainer = (LinearLayout) findViewById(R.id.ll_indicator_dots);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.vp_banners);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
        layoutParams1.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(this, 180.0F);
        bannerPager.setLayoutParams(layoutParams1);
        occupationView = (TextView) findViewById(R.id.tv_occupation);
        emotionalView = (TextView) findViewById(R.id.tv_emotional);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        profileInfoLayout = (FrameLayout) findViewById(R.id.rl_profile_info);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) profileInfoLayout.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.dpToPx(this, 30.0F), ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(this, 205.0F),
                ScreenUtils.dpToPx(this, 30.0F), ScreenUtils.dpToPx(this, 0.0F));
        profileInfoLayout.setLayoutParams(layoutParams);
        accountNameView = (TextView) findViewById(R.id.tv_account_name);
        genderView = (ImageView) findViewById(R.id.iv_gender);
        roleBadge = (ImageView) findViewById(R.id.iv_role_badge);
        ageView = (TextView) findViewById(R.id.tv_age);
        signatureView = (TextView) findViewById(R.id.tv_signature);
        chatButton = (ImageView) findViewById(R.id.iv_write);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        chatButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        if (imageUrls.size() > 0) {
            // 清空指示圆点
            indicatorContainer.removeAllViews();
            // 根据图片数量生成圆点
            if (imageUrls.size() >= 1) {
                indicatorContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < imageUrls.size(); i++) {
                    ImageView dot = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(this, 7.0F), ScreenUtils.dpToPx(this, 7.0F));
                    params.setMargins(ScreenUtils.dpToPx(this, 3.0F), 0, ScreenUtils.dpToPx(this, 3.0F), 0);
                    dot.setBackgroundResource(R.mipmap.circle_gray_bg);
                    indicatorContainer.addView(dot, params);
                }
            }
        }
        // 初始化dots
        if (imageUrls.size() > 1) {
            indicatorDots = new ImageView[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                indicatorDots[i] = (ImageView) indicatorContainer.getChildAt(i);
            }

            currentPage = 0;
            indicatorDots[currentPage].setBackgroundResource(R.mipmap.circle_white_gary_bg);
        }
        bannerPager.setAdapter(new BannerAdapter2(this, imageUrls).setLooping(true));
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentDot(position % imageUrls.size());
            }

        });
        bannerPager.setInterval(2000L);
        bannerPager.startAutoScroll();
        // 从中间位置开始，以便向两侧循环滑动
        int indexToSee = Integer.MAX_VALUE / 2;
        indexToSee = indexToSee - indexToSee % Math.max(imageUrls.size(), 1);
        bannerPager.setCurrentItem(indexToSee);
        bindUserInfo();
    }

    private void bindUserInfo() {
        Log.e("bindData", "bindData执行了");
        occupationView.setText(otherUser.getOccupation());
        emotionalView.setText(otherUser.getEmotional());
        birthdayView.setText(BirthdayUtils.getZodiacFromDate(otherUser.getBirthday()));
        accountNameView.setText(otherUser.getAccountName());
        if (otherUser.getGender() == 0) {
            genderView.setBackgroundResource(R.mipmap.women_gry);
        } else {
            genderView.setBackgroundResource(R.mipmap.man_gry);
        }
        switch (otherUser.getRole()) {
            case 0:
                roleBadge.setImageResource(R.mipmap.level_normal);
                break;
            case 1:
                roleBadge.setImageResource(R.mipmap.level_rich);
                break;
            case 2:
                roleBadge.setImageResource(R.mipmap.level_famous);
                break;
            case 3:
                roleBadge.setImageResource(R.mipmap.level_yellow_diamond);
                break;
            case 4:
                roleBadge.setImageResource(R.mipmap.level_red_diamond);
                break;
        }
        ageView.setText(BirthdayUtils.calculateAgeFromDate(otherUser.getBirthday()));
        signatureView.setText(otherUser.getSignature());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left:
                finish();
                break;
            case R.id.iv_write:
                if(otherUser.getId().equals(UserInfo.getInstance().getId())){
                    ToastUtils2.showToast(this,"不要太自恋了",Toast.LENGTH_LONG);
                    break;
                }
                if (otherUser.isFriend()) {
                    ChatActivity.start(this, otherUser.getId(), TIMConversationType.C2C, otherUser.getAccountName(), otherUser.getHeadPicUrl(),otherUser.getWallImg());
                    Log.e("wallImg",otherUser.getWallImg());
                } else {
                    Intent intent = new Intent(this, ConfirmFriendActivity.class);
                    intent.putExtra("SendTo", otherUser.getId());
                    intent.putExtra("BusinessId", getIntent().getStringExtra("BusinessId"));
                    startActivity(intent);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        com.readystatesoftware.systembartint.SystemBarTintManager helper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.redLepou));
        new TitleBarBuilder(this).setTitle("交友")
                .setLeftImage(R.mipmap.left_gray)
                .setLeftClickListener(this)
                .build();

        otherUser = (UserInfo) getIntent().getExtras().getSerializable("otherUser");
        imageUrls = (List<String>) getIntent().getExtras().getSerializable("urls");
        initViews();
        friendDeleteReceiver = new FriendRemovedReceiver(this);
        registerReceiver(friendDeleteReceiver, new IntentFilter("com.tencent.qcloud.suixinbo.ACTION_DELETEFRIEND"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerPager = null;
        unregisterReceiver(friendDeleteReceiver);
    }


    @Override
    public void onPause() {
        super.onPause();
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerPager.startAutoScroll();
    }
}
