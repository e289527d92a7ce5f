/*
 * A settings screen that shows the user's nickname and friend-request policy, cache size, app
 * version, and offers cache clearing, update check, password change and logout. initViews builds
 * the allow-type map and asks FriendRequestHelper for the user's own profile. That profile comes
 * back later through onProfilesLoaded, which fills in the nickname and the matching policy label.
 * Cache clearing goes from a confirm dialog to a background thread that reports to
 * ClearCacheHandler. onResume and onPause record page time with MobclickAgent because automatic
 * activity tracking is turned off in onCreate.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.TIMFriendAllowType;
import com.tencent.TIMUserProfile;
import com.umeng.analytics.MobclickAgent;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;
import com.jaldalia.leplus.presentation.viewfeatures.SearchFriendView;
import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.DiskCacheUtils;
import com.jaldalia.leplus.utils.FileSizeUtils;
import com.jaldalia.leplus.utils.UpdateChecker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置页面
 *
 */
public class SetActivity extends BaseActivity
        implements View.OnClickListener,
        SearchFriendView {
    private static final String TAG = "SetActivity";
    private final int REQUEST_EDIT = 1000;
    private UserInfo userInfo;

    Context context = this;
    TextView cacheSizeView;

    private TextView titleView;
    TextView logoutView;
    private TextView versionView;
    LineControllerView allowTypeView;
    /**
     * Maps each localized label to its TIMFriendAllowType; onProfilesLoaded searches it in reverse
     * to show the current setting.
     */
    Map<String, TIMFriendAllowType> allowTypeMap;
    private FriendRequestHelper userPresenter;

    /**
     * 给界面的nicknameText赋值
     *
     * @param nickname 返回请求的昵称
     */
    private void setNickname(String nickname) {
        // A null nickname leaves the current text as it is, for example when an edit result has no
        // "result" extra.
        if (null != nickname) titleView.setText(nickname);
    }

    public static boolean isSdkAtLeast(int sdkVer) {
        return Build.VERSION.SDK_INT >= sdkVer;
    }

    AppContext appContext;

    /**
     * 初始化所有控件
     */
    private void initViews() {

        logoutView = (TextView) findViewById(R.id.logoutView);
        logoutView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.nicknameText);

        allowTypeMap = new HashMap<>();
        allowTypeMap.put(getString(R.string.allow_any), TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        allowTypeMap.put(getString(R.string.need_confirm), TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
        allowTypeMap.put(getString(R.string.deny_any), TIMFriendAllowType.TIM_FRIEND_DENY_ANY);
        // The labels follow HashMap key order, which need not match the order they were inserted
        // in, so the picker order is not fixed.
        String[] allowTypes = allowTypeMap.keySet().toArray(new String[allowTypeMap.size()]);

        allowTypeView = (LineControllerView) findViewById(R.id.friendAllowType);

        userPresenter = new FriendRequestHelper(this);
        // Asynchronous: the nickname and allow type stay empty until onProfilesLoaded is called.
        userPresenter.getSelfProfile();

        allowTypeView.setOnClickListener(new ListPickerClickListener(this, allowTypes));

        LineControllerView blackListController = (LineControllerView) findViewById(R.id.blacklist);
        blackListController.setOnClickListener(new OpenBlackListListener(this));

        ((LineControllerView) findViewById(R.id.softAbout)).setOnClickListener(new OpenAboutListener(this));

        cacheSizeView = (TextView) findViewById(R.id.cacheSizeView);
        updateCacheSize();

        versionView = (TextView) findViewById(R.id.appVersionTextView);
        try {
            versionView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // 计算并显示缓存大小
    private void updateCacheSize() {

        long cacheSize = 0;
        // Shown when every folder is empty, instead of formatting a zero size.
        String cacheSizeText = "0KB";

        File filesDir = getFilesDir();
        File cacheDir = getCacheDir();

        cacheSize += FileSizeUtils.getFolderSize(filesDir);
        cacheSize += FileSizeUtils.getFolderSize(cacheDir);

        // 2.2版本才有此方法，计入SD卡上的缓存
        if (AppContext.isSdkAtLeast(8)) {
            // Adds external cache files to the internal files and cache folders for the total.
            File externalCacheDir = DiskCacheUtils.getExternalCacheDir(this);
            cacheSize += FileSizeUtils.getFolderSize(externalCacheDir);
        }

        if (cacheSize > 0) {
            cacheSizeText = FileSizeUtils.formatFileSize(cacheSize);
        }
        cacheSizeView.setText(cacheSizeText);
    }

    // 询问是否需要清空缓存
    private void showClearCacheDialog() {
        Dialog deleteDialog = new Dialog(context, R.style.dialog);
        deleteDialog.setContentView(R.layout.dialog_logout_layout);

        ((TextView) deleteDialog.findViewById(R.id.deleteTipText)).setText("是否清空缓存?");

        Button logoutYesBtn = (Button) deleteDialog.findViewById(R.id.logoutYesBtn);
        Button logoutNoBtn = (Button) deleteDialog.findViewById(R.id.logoutNoBtn);

        logoutYesBtn.setOnClickListener(new ClearCacheConfirmListener(this, deleteDialog));

        logoutNoBtn.setOnClickListener(new ClearCacheCancelListener(this, deleteDialog));

        deleteDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        deleteDialog.show();
    }

    // 退出登录
    private void logout() {
        // The logout button is made unclickable in onClick before this runs, so taps cannot start
        // a second logout while one is in progress.
        ImLoginHelper.logout(new SettingsLogoutCallback(this));
    }

    /**
     * 在后台线程中清除缓存
     */
    public void clearCacheInBackground(Activity activity) {
        // The handler is created on the calling thread, so the worker thread's message is handled
        // there and not on the worker.
        ClearCacheHandler handler = new ClearCacheHandler(this);
        new SendMessageThread(this, handler).start();
    }


    /**
     * 用户资料获取成功的回调
     *
     * @param profiles 返回资料
     */
    @Override
    public void onProfilesLoaded(List<TIMUserProfile> profiles) {
        // Only the first profile is read, so the list must hold at least one entry.
        setNickname(profiles.get(0).getNickName());
        for (String string: allowTypeMap.keySet()) {
            // Enum values are unique instances, so == finds the label for the profile's allow
            // type; if none matches, the view keeps its previous content.
            if (allowTypeMap.get(string) == profiles.get(0).getAllowType()) {
                allowTypeView.setContent(string);
                break;
            }
        }
    }


    /**
     * ActivityForResult回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled edits and other request codes; data must be present when the result is
        // OK.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setNickname(data.getStringExtra("result"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回
            case R.id.title_left:
                finish();
                break;

            // 修改密码
            case R.id.changePwdView:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;

            // 清空缓存
            case R.id.clearCache_view:
                showClearCacheDialog();
                break;

            // 版本更新
            case R.id.updateCheckView:
                new UpdateChecker(this, true).checkUpdate();
                break;

            // 退出登录
            case R.id.logoutView:
                // Disabled before logging out so repeated taps cannot fire logout twice.
                logoutView.setClickable(false);
                logout();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_);
        userInfo = UserInfo.getInstance();

        new TitleBarBuilder(this)
                .setTitle("设置")
                .setLeftImage(R.mipmap.back)
                .setLeftClickListener(this)
                .build();

        MobclickAgent.setDebugMode(true);
        // Automatic activity tracking is off, so this screen is recorded by hand through
        // onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        appContext = AppContext.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 加入umeng自动统计时长功能
         */
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 加入umeng自动统计时长功能
         */
        MobclickAgent.onPageStart("SetActivity");
        MobclickAgent.onResume(this);
    }

}
