/*
 * Shows up to six members of a business as avatars on a circular layout, and lets the user shuffle
 * them, open a member's profile or leave the group. Members are fetched in pages of 30 into
 * allMembers. refreshAvatars moves up to six random members from that pool into displayedUsers, so
 * a refresh never repeats members until the pool runs dry and a new request is made. The refresh
 * button plays a fade-out animation whose listener is given this activity, and the network
 * callbacks receive this activity to hand results back.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.CircleImageView;
import com.jaldalia.leplus.ui.customview.CircleLayout;
import com.jaldalia.leplus.ui.customview.DensityUtil;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Random;

public class MakeFriendActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Circular container of the six avatar views; it is disabled at setup.
     */
    CircleLayout membersLayout;
    private TextView refreshButton;
    CircleImageView[] avatarViews;
    private Dialog moreMenuDialog;
    private Dialog confirmDialog;


    /**
     * Members currently on screen, indexed like avatarViews.
     */
    ArrayList<UserInfo> displayedUsers;
    private Animation fadeOutAnim;
    private Animation bounceInAnim;

    private static final String TAG = "MakeFriendActivity";
    private HttpManager apiClient = HttpManager.getInstance();
    /**
     * Page size sent with every member request.
     */
    private final int PAGE_SIZE = 30;

    /**
     * Page number, starting at 1; showEmpty resets it to 1 when a later page comes back empty.
     */
    int pageIndex = 1;

    /**
     * Pool of loaded members not yet shown; refreshAvatars removes each member it displays.
     */
    ArrayList<UserInfo> allMembers = new ArrayList<>();

    /**
     * Business id from the "BusinessId" extra; when it is null or empty, the refresh button does
     * nothing.
     */
    String businessId;

    /**
     * Chooses which of the two member requests requestMembers sends.
     */
    boolean useEnterOrgApi = true;

    volatile boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_friend);
        businessId = getIntent().getStringExtra("BusinessId");
        initTitleBar();
        findViews();
        setupListeners();
        requestMembers();
    }

    private void setupListeners() {
        refreshButton.setOnClickListener(this);
        // Exactly six avatars are wired; each gets id 108611 plus its position and a click
        // listener that knows that position.
        for (int i = 0; i < 6; i++) {
            avatarViews[i].setId(108611 + i);
            avatarViews[i].setOnClickListener(new AvatarClickListener(this, i));
        }
        // Must follow findViews, since the fade-out animation is loaded there.
        bindAnimationListener();
    }

    /**
     * An empty result past the first page wraps paging back to page 1 and fetches again instead of
     * showing the empty state. Only an empty first page hides the avatars and refresh button and
     * shows emptyTip.
     */
    void showEmpty(final String emptyTip) {
        if (pageIndex != 1) {//如果当前页数不是第一页，则回到第一页
            Log.i(TAG, "noMoreData");
            pageIndex = 1;
            requestMembers();
        } else {
            refreshButton.setVisibility(View.GONE);
            membersLayout.setVisibility(View.GONE);
            TextView emptyText = (TextView) findViewById(R.id.empty_text);
            emptyText.setText(emptyTip);
            findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the member's AccountId with the current user as ViewerId; OtherUserCallback gets this
     * activity for the response.
     */
    void openProfile(String accountId, View sharedView) {
        Log.i(TAG, "他人Id" + accountId);
        String otherParams = new RequestBuilder()
                .add("AccountId", accountId)
                .add("ViewerId", UserInfo.getInstance().getId())
                .build()
                .toJsonString();
        Log.i(TAG, "他人个人中心参数" + otherParams);
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/PersonalCenter/PersonalData4Other", otherParams, new OtherUserCallback(this, this));
    }

    /**
     * Posts the current user's id and businessId to leave the group; MakeFriendCallback gets this
     * activity for the result.
     */
    private void leaveOrg() {
        String params = new RequestBuilder()
                .add("AccountId", UserInfo.getInstance().getId())
                .add("BusinessId", businessId)
                .build()
                .toJsonString();
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Social//OutOrg", params, new MakeFriendCallback(this, this));
    }

    /**
     * Inflates a new confirm layout into the reused dialog each time it opens; its confirm button
     * routes back to onClick, which only dismisses it.
     */
    private void showConfirmDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_dialog,
                (ViewGroup) getWindow().getDecorView(), false);
        confirmDialog.setContentView(view);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.confirm).setOnClickListener(this);

        confirmDialog.show();
        Log.i(TAG, "Dialog应该已经显示了");
    }

    /**
     * Anchors the reused menu dialog to the bottom of the screen; its quit, cancel and complaint
     * items all route to onClick.
     */
    private void showMoreMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.more_menu,
                (ViewGroup) getWindow().getDecorView(), false);
        moreMenuDialog.setContentView(view);
        moreMenuDialog.setCanceledOnTouchOutside(true);
        moreMenuDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = moreMenuDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        view.findViewById(R.id.group_quit).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.complaint).setOnClickListener(this);
        moreMenuDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_refresh:
                // Refresh acts only with a business id. It starts the fade-out, then draws from
                // the pool if any members remain, and otherwise asks the server for more.
                if (businessId != null && !TextUtils.isEmpty(businessId)) {
                    playFadeOut();
                    if (allMembers != null && allMembers.size() > 0) {
                        refreshAvatars();
                    } else {
                        requestMembers();
                    }
                }
                break;
            case R.id.title_right:
                showMoreMenu();
                break;
            case R.id.group_quit:
                moreMenuDialog.dismiss();
                leaveOrg();
                break;
            case R.id.cancel:
                Log.i(TAG, "点了取消");
                moreMenuDialog.dismiss();
                break;
            case R.id.complaint:
                showConfirmDialog();
                // The confirm dialog opens before the menu is dismissed; they are separate Dialog
                // instances, so closing one leaves the other showing.
                moreMenuDialog.dismiss();
                break;
            case R.id.confirm:
                confirmDialog.dismiss();

                break;
            default:
                break;
        }
    }

    /**
     * Sends one of two request shapes. The enter-group form sends BusinessId, PageSize, AccountId
     * and Gender, with no page index. The members-list form sends BusinessId, PageIndex, PageSize
     * and Gender. MakeFriendListCallback gets this activity to deliver the result.
     */
    private void requestMembers() {
        Log.i(TAG, "请求前PageId" + pageIndex);
        RequestBuilder builder;
        String url;
        if (useEnterOrgApi) {
            builder = new RequestBuilder()
                    .add("BusinessId", businessId)
                    .add("PageSize", Integer.toString(PAGE_SIZE))
                    .add("AccountId", UserInfo.getInstance().getId())
                    .add("Gender", UserInfo.getInstance().getGender() + "");
            url = "http://api.shop.example/api/v1/Social//EnterOrg";
        } else {
            builder = new RequestBuilder()
                    .add("BusinessId", businessId)
                    .add("PageIndex", pageIndex + "")
                    .add("PageSize", PAGE_SIZE + "")
                    .add("Gender", UserInfo.getInstance().getGender() + "");
            url = "http://api.shop.example/api/v1/Social//MembersList";
        }

        String params = builder.build().toJsonString();
        Log.i(TAG, params);
        apiClient.postJson(url, params, new MakeFriendListCallback(this, this));
    }

    /**
     * Picks up to six members for display and removes each from allMembers so it is not shown
     * again. Example: with 8 members, the first pass takes 6 and leaves 2. The next refresh takes
     * those 2 and leaves the pool empty, so the following tap fetches again.
     */
    final void refreshAvatars() {

        displayedUsers = new ArrayList<>();
        Log.i(TAG, allMembers.size() + "");
        // Take up to six members at random out of the loaded list
        for (int i = 0; i < 6; i++) {
            if (allMembers.size() > 1) {
                // With more than one member left, the index is drawn below size minus one; with
                // exactly one left, that member is taken directly.
                int randomPosition = new Random().nextInt(allMembers.size() - 1);
                displayedUsers.add(allMembers.get(randomPosition));
                allMembers.remove(randomPosition);
            } else if (allMembers.size() > 0) {
                displayedUsers.add(allMembers.get(0));
                allMembers.remove(0);
            }
        }

        // Walking down from index 5 removes unused slots from the end first, so removing a child
        // never shifts a slot still to be checked. Example: 4 members remove children 5 and 4 and
        // load images into 3 through 0.
        for (int i = 5; i >= 0; i--) {
            if (i >= displayedUsers.size()) {
                membersLayout.removeViewAt(i);
            } else {
                Picasso.with(this)
                        .load(displayedUsers.get(i).getHeadPicUrl())
                        .resize(DensityUtil.dip2px(this, 100.0F),
                                DensityUtil.dip2px(this, 100.0F))
                        .config(Bitmap.Config.RGB_565)
                        .into(avatarViews[i]);
            }
        }
    }

    /**
     * Plays the bounce-in animation on the avatar circle; its overshoot interpolator carries it
     * past the end value and back.
     */
    final void playBounceIn() {
        membersLayout.startAnimation(bounceInAnim);
    }

    private void playFadeOut() {
        membersLayout.startAnimation(fadeOutAnim);
    }

    private void bindAnimationListener() {
        fadeOutAnim.setAnimationListener(new FriendAnimationListener(this));
    }

    private void initTitleBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));

        new TitleBarBuilder(this)
                .setTitle("邂逅")
                .setLeftImage(R.drawable.left_arrow)
                .setLeftClickListener(this)
                .setRightImage(R.drawable.more)
                .setRightClickListener(this)
                .build();
    }

    private void findViews() {
        refreshButton = (TextView) findViewById(R.id.btn_refresh);
        membersLayout = (CircleLayout) findViewById(R.id.avatar_layout);
        membersLayout.setEnabled(false);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        bounceInAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_in);
        bounceInAnim.setInterpolator(new OvershootInterpolator());

        avatarViews = new CircleImageView[6];
        avatarViews[0] = (CircleImageView) findViewById(R.id.ic_avatar_1);
        avatarViews[1] = (CircleImageView) findViewById(R.id.ic_avatar_2);
        avatarViews[2] = (CircleImageView) findViewById(R.id.ic_avatar_3);
        avatarViews[3] = (CircleImageView) findViewById(R.id.ic_avatar_4);
        avatarViews[4] = (CircleImageView) findViewById(R.id.ic_avatar_5);
        avatarViews[5] = (CircleImageView) findViewById(R.id.ic_avatar_6);

        // Both dialogs use the message_dialog style; each is created once and refilled with
        // content every time it opens.
        moreMenuDialog = new Dialog(this, R.style.message_dialog);

        confirmDialog = new Dialog(this, R.style.message_dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running animation on the avatar circle when the screen is destroyed.
        membersLayout.clearAnimation();
    }
}
