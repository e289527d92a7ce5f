/*
 * Runs a three-stage shake game: shaking, a result balloon, then a ranking list, with only one of
 * the three FrameLayouts visible at a time. onCreate reads the business id from the intent, wires
 * a ShakeDetector to a ShakeCountListener and asks the server for the game rules. Tapping the
 * shake button asks the server whether the game may start. The network callbacks,
 * ShakeCountdownThread and ShakeCounterHandler all receive this activity and drive it through its
 * package-private fields and methods (shakeCount, isShaking, startShakeThread, addShake,
 * takeShakeRank). takeShakeRank ends the game, stops the detector and fetches the ranking, which
 * comes back through renderRanks.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.ShakeRankAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.OkHttpHelper;
import com.jaldalia.leplus.model.ShakeRank;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.shake.ShakeDetector;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShakeGameActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "ShakeGameActivity";

    //View
    private ImageView bgImage;
    FrameLayout shakeLayout;// 阶段1布局，进行摇摇乐
    private ImageView shakeBackground;// 阶段1的背景图片
    private ImageView shakeButton;// 摇一摇按钮
    Vibrator vibrator;// 震动工具
    TextView timesText;
    TextView tipText;// 摇动提示文本
    private MediaPlayer mediaPlayer;// 提示音播放器
    FrameLayout resultLayout;// 阶段2布局，摇摇乐结果
    private ImageView rankImage;// 阶段2的排名显示气球
    TextView hintText;// 阶段2的结果提示语
    FrameLayout rankLayout;// 阶段3布局，显示摇摇乐排名
    private ImageView rankBackground;// 阶段3背景图片
    private TextView rankTimesText;// 个人摇动次数
    private RecyclerView rankList;// 排名列表


    private ShakeRankAdapter rankAdapter;
    ShakeDetector shakeDetector = null;

    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    private HttpManager requester = HttpManager.getInstance();
    ArrayList<ShakeRank> shakeRanks;
    private String bussinessId;
    /**
     * shakeCount is the value addShake uploads as "Times". These fields are package-private, so
     * the helper classes in this package can read and change them.
     */
    int shakeCount = 0, shakeLimit = 61;
    /**
     * Built at field initialization, before onCreate runs, and handed this activity.
     */
    Handler handler = new ShakeCounterHandler(this);
    boolean isShaking = false;

    /**
     * Sent as the "Version" string by takeShakeRank; no method of this class changes it from 1.
     */
    int version = 1;// 版本号
    /**
     * Cleared by takeShakeRank when the game moves to the ranking stage.
     */
    boolean initialized = false;// 是否初始化成功


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.shakeButton:
                checkStart();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_game);
        // Every request this screen sends carries this id as "BusinessId".
        bussinessId = getIntent().getStringExtra("bussinessId");
        Log.e("businessId", bussinessId);
        // 顶部标题栏
        new TitleBarBuilder(this).setTitle("摇一摇").setLeftImage(R.drawable.back).setLeftClickListener(this).build();
        // Used only by playSoundAndVibrate.
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // 1.摇一摇阶段
        shakeLayout = (FrameLayout) findViewById(R.id.shakeLayout);
        shakeBackground = (ImageView) findViewById(R.id.shakeBackgroundImage);
        shakeButton = (ImageView) findViewById(R.id.shakeButton);
        shakeButton.setOnClickListener(this);
        timesText = (TextView) findViewById(R.id.timesText);
        tipText = (TextView) findViewById(R.id.tipText);
        // 2.排名指向阶段
        resultLayout = (FrameLayout) findViewById(R.id.resultLayout);
        rankImage = (ImageView) findViewById(R.id.rankImage);
        hintText = (TextView) findViewById(R.id.hintText);
        // 3.排名展示阶段
        rankLayout = (FrameLayout) findViewById(R.id.rankLayout);
        rankBackground = (ImageView) findViewById(R.id.rankBackground);
        rankTimesText = (TextView) findViewById(R.id.rankTimesText);
        rankList = (RecyclerView) findViewById(R.id.rankList);
        // The detector and its listener are in place before takeShakeInfo sends the first request,
        // so any callback that starts or stops the detector finds it ready.
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setShakeListener(new ShakeCountListener(this));
        takeShakeInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the detector and frees the player so neither sensor updates nor audio outlive the
        // screen.
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * 检查是否可以开启游戏
     */
    private void checkStart() {
        String json = new RequestBuilder().add("BusinessId", bussinessId).build().toJsonString();
        String url = "http://api.service.example/api/v1/Shake/CheckStart";
        requester.postJson(url, json, new ShakeGameStateCallback(this, this));
    }

    /**
     * 获取摇一摇规则信息
     */
    private void takeShakeInfo() {
        String json = new RequestBuilder().add("BusinessId", bussinessId).build().toJsonString();
        String url = "http://api.service.example/api/v1/Shake/TakeShakeInfo";
        requester.postJson(url, json, new ShakeRuleCallback(this, this));
    }

    /**
     * Each call starts a separate ShakeCountdownThread; nothing here prevents two from running at
     * once.
     */
    final void startShakeThread() {
        new ShakeCountdownThread(this).start();
    }

    /**
     * Uploads the current shakeCount through OkHttpHelper rather than HttpManager. The ending flag
     * is passed on unchanged to ShakeUploadCallback.
     */
    final void addShake(boolean ending) {
        String json = new RequestBuilder().add("AccountId", UserInfo.getInstance().getId())
                .add("BusinessId", this.bussinessId).add("Times", Integer.toString(shakeCount)).build()
                .toJsonString();
        Log.e("jsonRequset", json);

        String url = "http://api.service.example/api/v1/Shake/AddShake";
        httpHelper.post(url, json, new ShakeUploadCallback(this, this, ending));
    }

    /**
     * 摇完后直接获取排名
     */
    final void takeShakeRank() {
        // Shows stage 3 and hides stages 1 and 2. Stopping the detector afterwards means later
        // shakes are no longer reported.
        shakeLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        rankLayout.setVisibility(View.VISIBLE);
        shakeDetector.stop();
        initialized = false;
        String json = new RequestBuilder().add("BusinessId", this.bussinessId)
                .add("Version", Integer.toString(version)).add("AccountId", UserInfo.getInstance().getId()).build()
                .toJsonString();
        Log.e("jsonRequset", " takeShakeRank:" + json);
        String url = "http://api.service.example/api/v1/Shake/TakeShakeRank";
        requester.postJson(url, json, new ShakeRankCallback(this, this));
    }

    /**
     * A static bridge for helper classes, taking a raw List and forwarding it unchecked to the
     * private typed overload.
     */
    static void renderRanks(ShakeGameActivity activity, List list) {
        activity.renderRanks(list);
    }

    private void renderRanks(List<ShakeRank> ranks) {
        // A null or empty list leaves the current list and text as they were. The headline count
        // comes from the first entry: a first rank with times 35 shows "35次!".
        if (ranks != null && ranks.size() > 0) {
            rankTimesText.setText(new StringBuffer(Integer.toString(ranks.get(0).getTimes())).append("次!").toString());
            // Each call builds a new adapter and layout manager, replacing the previous ones.
            rankAdapter = new ShakeRankAdapter(ranks);
            rankList.setAdapter(rankAdapter);
            rankList.setLayoutManager(new LinearLayoutManager(this));
            rankList.setItemAnimator(new DefaultItemAnimator());
        }
    }


    /**
     * The previous player is stopped and released before a new one is created, so repeated calls
     * hold only one player.
     */
    public void playSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.message);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void playSoundAndVibrate() {
        mediaPlayer = MediaPlayer.create(this, R.raw.message);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        // The pattern waits 500 ms, vibrates 200 ms, waits 500 ms and vibrates 200 ms again, for
        // 1.4 s in total.
        long pattern[] = {500, 200, 500, 200}; // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);//-1代表不重复
    }

}
