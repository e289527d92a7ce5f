/*
 * Shows one business: the header comes from the Bussiness passed under the bussiness extra, and
 * the rest comes from a detail request to the server. onCreate derives businessId, fills the
 * header in initViews and calls requestDetail, whose BusinessDetailCallback receives the response.
 * initAdapters and updateCampaignView read detail, so they can only run once detail has been set.
 * The follow button sends a follow or cancel request depending on hasFollow, and the function
 * entries open other activities with businessId. onRestart requests the detail again, so returning
 * from those screens refreshes the page.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.CommentAdapter;
import com.jaldalia.leplus.adapters.FollowListAdapter;
import com.jaldalia.leplus.adapters.banner.autoscrollviewpager.FlowIndicator;
import com.jaldalia.leplus.adapters.banner.autoscrollviewpager.SlideAutoLoopView;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.model.Bussiness.Campaign;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.CircleImageView;
import com.jaldalia.leplus.ui.customview.MyListView;

import java.util.ArrayList;

/**
 * 商家页面
 */
public class BussinessDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context = this;
	private HttpManager httpManager = HttpManager.getInstance();
	Handler handler = new BusinessDetailHandler(this);

	private RecyclerView followRecycler;// 关注recycler
	FollowListAdapter followAdapter; // 关注数adapter
	Bussiness detail; // bussiness详情
	// 商店详情
	private Bussiness business;
	private String businessId;

	private ImageView backgroundImage;// 顶部图片
	private CircleImageView logoImage;// 头像
	private TextView nameText;// 名字
	private TextView shopButton;// 商店
	private TextView reservationButton;// 预约
	private TextView makeFriendButton;// 交友
	private TextView photoButton;// 照片
	private TextView shakeButton;// 摇一摇

	TextView followCountText;
	private RelativeLayout titleBar;
	ImageView followButton;// 关注
	FrameLayout followListContainer;// 关注列表容器
	private ImageView followIcon;// 关注图标
	// 活动列表
	private TextView bannerTitle;
	private SlideAutoLoopView bannerView;
	private ImageView coverImage;// 封面图片
	// indicator
	private FlowIndicator bannerIndicator;
	/* 营运中心 */

	private TextView businessTimeText;// 营运时间
	private TextView addressText; // 地址

	private TextView noticeText; // 告示
	private TextView commentCountText; // 评论数
	private TextView addCommentButton; // 写评论
	private LinearLayout commentLayout; // 筛选评论
	private MyListView commentListView; // 评论listview

	private ArrayList<String> campaignCovers; // 活动图片
	private CommentAdapter commentAdapter;

	/**
	 * Starts false and is replaced from detail in updateCampaignView, so a tap on the follow
	 * button before the detail arrives always sends a follow request.
	 */
	boolean hasFollow = false; // 是否关注

	/**
	 * Set in initViews from the passed business, not from detail; initAdapters uses it to decide
	 * how many followers to show.
	 */
	int followCount; // 关注数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussiness_detail);
		business = (Bussiness) getIntent().getExtras().getSerializable(
				"bussiness");
		// Kept as a string because every request body and intent extra below sends the id in that
		// form.
		businessId = Integer.toString(business.getBusinessId());
		initViews();
		// The header is filled from the intent data before the network request starts, so it is
		// visible while the detail loads.
		requestDetail();

	}

	/**
	 * 初始化adapter
	 */
	final void initAdapters() {
		commentAdapter = new CommentAdapter(detail.getCommentList(), context);
		commentListView.setAdapter(commentAdapter);
		// Example: followCount 7 makes the container visible and hands the adapter only the first
		// four followers, while followCount 3 hides the container and passes the whole list.
		// subList(0, 4) needs the follow list to hold at least four entries.
		if (followCount > 4) {
			followListContainer.setVisibility(View.VISIBLE);
			followAdapter = new FollowListAdapter(context, detail
					.getFollowList().subList(0, 4));
		} else {
			followListContainer.setVisibility(View.GONE);
			followAdapter = new FollowListAdapter(context,
					detail.getFollowList());
		}
		followRecycler.setAdapter(followAdapter);
		// Called on every initAdapters run, so each detail refresh also rewrites the texts, the
		// comment row and the follow icon.
		updateCampaignView();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		followButton = (ImageView) findViewById(R.id.follow_button);
		followButton.setOnClickListener(this);
		commentListView = (MyListView) findViewById(R.id.comment_list_view);
		followRecycler = (RecyclerView) findViewById(R.id.recycler_follow_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		followRecycler.setLayoutManager(layoutManager);
		// 活动信息
		coverImage = (ImageView) findViewById(R.id.imageView_campaign);
		bannerView = (SlideAutoLoopView) findViewById(R.id.main_banner_view);
		bannerIndicator = (FlowIndicator) findViewById(R.id.main_banner_indicator);

		// 功能入口
		shopButton = (TextView) findViewById(R.id.shop_button);
		reservationButton = (TextView) findViewById(R.id.rsvt_button);
		makeFriendButton = (TextView) findViewById(R.id.mkfr_button);
		photoButton = (TextView) findViewById(R.id.phot_button);
		shakeButton = (TextView) findViewById(R.id.shak_button);
		shopButton.setOnClickListener(this);
		reservationButton.setOnClickListener(this);
		makeFriendButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		shakeButton.setOnClickListener(this);
		// 用户信息
		nameText = (TextView) findViewById(R.id.name_text);
		logoImage = (CircleImageView) findViewById(R.id.logo_circle_image);
		followListContainer = (FrameLayout) findViewById(R.id.layout_follow_list_container);
		followIcon = (ImageView) findViewById(R.id.follow_avatar);
		followCountText = (TextView) findViewById(R.id.follow_number_text);

		businessTimeText = (TextView) findViewById(R.id.business_time_text);
		addressText = (TextView) findViewById(R.id.address_text);

		// 评论
		noticeText = (TextView) findViewById(R.id.notice_text);
		commentCountText = (TextView) findViewById(R.id.comment_count_text);
		addCommentButton = (TextView) findViewById(R.id.add_comment_button);
		commentLayout = (LinearLayout) findViewById(R.id.layout_comment_counter);
		commentLayout.setOnClickListener(this);
		addCommentButton.setOnClickListener(this);

		// Cover and logo load asynchronously through Picasso from URLs in the intent's business,
		// independent of the detail request.
		Picasso.with(context).load(business.getBusinessCover()).into(coverImage);
		Picasso.with(context).load(business.getBusinessLogo()).into(logoImage);
		nameText.setText(business.getBusinessName());
		AppContext.getInstance().setUserPhone(business.getBusinessName());
		followCount = business.getFollowCount();
		// Shown as the count followed by the character 人, e.g. 12 becomes "12人".
		followCountText.setText(followCount + "人");
	}

	/**
	 * 更新界面活动信息
	 */
	private void updateCampaignView() {
		businessTimeText.setText(detail.getBusinessTime()); // 营业时间
		addressText.setText(detail.getAddress()); // 地址
		noticeText.setText(detail.getNotice()); // 告示
		commentCountText.setText(Integer.toString(detail.getCommentCount())); // 评论数
		// The campaignCovers == null test makes the banner build only on the first detail that has
		// activities. Later refreshes from onRestart update the texts but keep the original banner
		// pages. With no activities, the static cover image stays visible.
		if (detail.getActivityList() != null && detail.getActivityList().size() > 0
				&& campaignCovers == null) {
			bannerView.setVisibility(View.VISIBLE);
			bannerIndicator.setVisibility(View.VISIBLE);
			coverImage.setVisibility(View.GONE);
			campaignCovers = new ArrayList<String>();
			// One cover URL per campaign in list order; the indicator count set below equals the
			// number of campaigns, e.g. three activities give three dots.
			for (Campaign campaign : detail.getActivityList()) {
				campaignCovers.add(campaign.getActivityCover());
			}
			bannerIndicator.setCount(campaignCovers.size());
			bannerView.setmDuration(3000);
			bannerView.setSpeed(300);
			if (campaignCovers != null) {
				bannerView.setData(bannerIndicator, campaignCovers,
						campaignCovers.size());
			}
			bannerView.setOnPageClickListener(new BannerClickListener(this));

		}
		hasFollow = detail.isHasFollow();
		// The comment counter row, which opens the full comment list, is hidden when the count is
		// zero.
		if (detail.getCommentCount() == 0)
			commentLayout.setVisibility(View.GONE);
		else
			commentLayout.setVisibility(View.VISIBLE);
		// The background only shows the follow state; onClick reads hasFollow, not the image, to
		// choose which request to send.
		if (hasFollow)
			followButton.setBackgroundResource(R.drawable.icon_icon_shuai);
		else
			followButton.setBackgroundResource(R.drawable.we);
	}

	private int bannerPosition;

	/**
	 * 请求商家详情
	 */
	private void requestDetail() {
		// Sends the current user's id from UserInfo together with the business id; the detail read
		// later carries isHasFollow for this user.
		String json = new RequestBuilder().put("AccountId",
				UserInfo.getInstance().getId()).put("Id", businessId).build().toJson();
		Log.e("jsonRequset", json);
		httpManager.postJson("http://api.shop.example/api/v1/Business/TakeBusinessById",
				json, new BusinessDetailCallback(this, context));
	}

	/**
	 * 关注
	 */
	private void followBusiness() {
		// Follow and cancel build the same body of BusinessId and AccountId and differ only in
		// endpoint and callback, each callback receiving this activity.
		String json = new RequestBuilder().put("BusinessId",
				Integer.toString(business.getBusinessId())).put("AccountId",
				UserInfo.getInstance().getId()).build().toJson();
		Log.e("jsonRequset", json);
		httpManager.postJson("http://api.shop.example/api/v1/Business/FollowBusiness",
				json, new FollowBusinessCallback(this, context));

	}

	/**
	 * 取消关注
	 */
	private void cancelFollow() {
		String json = new RequestBuilder().put("BusinessId",
				Integer.toString(business.getBusinessId())).put("AccountId",
				UserInfo.getInstance().getId()).build().toJson();
		Log.e("jsonRequset", json);
		httpManager.postJson("http://api.shop.example/api/v1/Business/ChanelFollow",
				json, new CancelFollowCallback(this, context));

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.back_button:
			finish();
			break;
		case R.id.follow_button:
			if (hasFollow)
				cancelFollow();
			else
				followBusiness();
			break;
		case R.id.shop_button: // 商家
			Intent intent2 = new Intent(this, MallActivity.class);
			// Mall and reservation both receive bussinessId and bussinessLogo, with the logo taken
			// from the intent's business rather than from detail.
			intent2.putExtra("bussinessId", businessId);
			intent2.putExtra("bussinessLogo", business.getBusinessLogo());
			startActivity(intent2);
			break;
		case R.id.rsvt_button: // 预约
			Intent intent = new Intent(this, ReservationActivity.class);
			intent.putExtra("bussinessId", businessId);
			intent.putExtra("bussinessLogo", business.getBusinessLogo());
			startActivity(intent);
			break;
		case R.id.mkfr_button:// 交友
			Intent intent3 = new Intent(this, MakeFriendActivity.class);
			// This extra key is spelled BusinessId, unlike the bussinessId key passed to the other
			// screens.
			intent3.putExtra("BusinessId", businessId);
			startActivity(intent3);
			break;
		case R.id.phot_button: // 拍照
			Intent intent4 = new Intent(this, PhotoVideoActivity.class);
			intent4.putExtra("bussinessId", businessId);
			startActivity(intent4);
			break;
		case R.id.shak_button: // 游戏
			Intent intent5 = new Intent(this, ShakeGameActivity.class);
			intent5.putExtra("bussinessId", businessId);
			startActivity(intent5);
			break;
		case R.id.add_comment_button: // 发布评论
			Intent intent7 = new Intent(this, AddCommentActivity.class);
			intent7.putExtra("id", businessId);
			startActivity(intent7);
			break;
		case R.id.layout_comment_counter: // 全部评论
			Intent intent6 = new Intent(this, RefreshLoadMoreActivity.class);
			intent6.putExtra("id", businessId);
			// Reads detail, so this entry works only once the detail response has set it.
			intent6.putExtra("commentCount", detail.getCommentCount());
			startActivity(intent6);
			break;
		}
	}

	@Override
	protected synchronized void onDestroy() {
		super.onDestroy();

		// bannerView is bound in initViews, so it is set here even when no detail ever arrived.
		bannerView.stopAutoScroll(); // 解除轮播功能
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("BusinessDetailActivity", "onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refetching here refreshes the comment count, notice and follow state on return; the
		// banner is not rebuilt because campaignCovers is already set.
		requestDetail();
	}

}
