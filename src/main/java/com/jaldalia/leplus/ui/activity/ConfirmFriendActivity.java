/*
 * Lets the user send a friend request to the user named by the SendTo extra, optionally attaching
 * one gift picked from a five-column grid. onCreate builds the views and listeners, then requests
 * the gift list and the account balance, whose callbacks receive this activity. Tapping send picks
 * the message from whichever input box is visible and checks its length. With a gift chosen, it
 * then checks the balance and the pay-password flag. The request goes first through IM addFriend,
 * and handleAddFriendResult posts the server request only when IM reports success or an existing
 * friendship. The fields gifts, selectedGiftIndex, isGiftChecked, balance, hasPayPwd and message
 * carry state between these asynchronous steps.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GiftAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Gift;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.NotifyDialog;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 这里的礼物下标并非是礼物的IED
 * 以下大量回调逻辑在listener中
 */

public class ConfirmFriendActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Log tag for the request JSON and for the keyboard-toggle branch.
     */
    String tag = "ConfirmFriendActivity";
    private Context context;

    private InputMethodManager inputMethodManager;


    /**
     * 自定义消息的输入块
     */
    private EditText customMessageEdit;

    /**
     * 默认消息的输入块
     */
    private EditText defaultMessageEdit;

    /**
     * 送留言的按钮（发送本身的按钮）
     */
    TextView     sendButton;
    /**
     * Position in gifts, not a gift id; defaults to 0, and both the price check in onClick and
     * GiftId in sendRequest read the gift at this position.
     */
    private int selectedGiftIndex = 0;
    /**
     * True only while the most recently tapped gift is checked. It decides which input box
     * supplies the message, whether HasGift is 1, and whether the balance and password checks run.
     */
    boolean isGiftChecked = false;//是否表示赠送礼物了
    private ImageView giftImage;
    private RelativeLayout customMessageLayout;
    private RelativeLayout defaultMessageLayout;
    int targetUserId;
    /**
     * Defaults to false, so while a gift is checked, send keeps opening the set-password dialog
     * until this becomes true.
     */
    boolean hasPayPwd;//是否已设置支付密码
    private String businessId;
    /**
     * Starts at zero, so any gift with a positive price opens the recharge dialog until a balance
     * arrives. It is compared with compareTo, so 5.0 and 5.00 count as equal.
     */
    BigDecimal      balance  = new BigDecimal(0);
    private RecyclerView                        giftList;                    //礼物栏
    List<Gift>                                  gifts;
    GiftAdapter                                 giftAdapter;
    /**
     * onActivityResult reloads the balance when this request code (or 103) comes back with
     * RESULT_OK.
     */
    private final static int REQUEST_PAY_SETTING = 123; //跳转去设置支付密码

    /**
     * Holds the text chosen in onClick until the asynchronous IM result arrives and
     * handleAddFriendResult forwards it to sendRequest.
     */
    String message;

    /**
     * 处理IM加好友的返回结果
     */
    void handleAddFriendResult(TIMFriendStatus status) {

        Log.e("doning", "   resultFromIM 执行中");

        Log.e("reqStatus", " reqStatus: " + status + "");

        // Success and already-friend both continue to the server request. Each blacklist case gets
        // its own message, and any other status only shows a generic error, so nothing is posted.
        switch (status) {
            case TIM_FRIEND_STATUS_SUCC:
            case TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND:
                // The gift flag is read when the IM result arrives, not when send was tapped.
                sendRequest(message, isGiftChecked ? 1 : 0);
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(this, getResources().getString(R.string.other_side_refuesd), Toast.LENGTH_SHORT).show();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST:
                // The target is in the user's own blacklist; the dialog's outcome is handled by
                // DeleteFriendListener.
                new NotifyDialog().showMessage(getString(R.string.dialog_title_black_friend), getSupportFragmentManager(), new DeleteFriendListener(this));
                break;
            default:
                Toast.makeText(this, getResources().getString(R.string.add_friend_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds the request with the sender id from UserInfo, the target id, HasGift as "1" or "0", a
     * fixed Amount of "1" and the message as Remark. FriendApiCallback handles the response.
     */
    void sendRequest(String message, int isGiftSend) {
        RequestBuilder builder = new RequestBuilder();
        builder
                .put("SendBy", "" + UserInfo.getInstance().getId())
                .put("SendTo", "" + targetUserId)
                .put("HasGift", "" + isGiftSend)
                .put("Amount", "1")
                .put("Remark", message);
        // Only reached with a gift checked, which selectGift allows only when gifts is non-empty,
        // so the index lookup has an element.
        if (isGiftSend == 1) {
            builder.put("GiftId", "" + gifts.get(selectedGiftIndex).getGiftId());
        }
        String requestJSON = builder.build().toJson();
        Log.i(tag, requestJSON);
        HttpManager.getInstance().postJson("http://api.social-app.example/api/v1/Social//SendReq", requestJSON, new FriendApiCallback(this, context));

    }


    /**
     * Must run after initViews, because the views and giftAdapter it wires are created there.
     */
    private void initListeners() {
        sendButton.setOnClickListener(this);
        defaultMessageLayout.setOnClickListener(this);
        customMessageLayout.setOnClickListener(this);
        addTextWatchers();
        giftAdapter.setOnRecyclerViewItemClickListener(new ConfirmFriendItemClickListener(this)
        );

    }


    private void addTextWatchers() {
        // A single watcher instance is shared by both input boxes.
        LoggingTextWatcher loggingTextWatcher = new LoggingTextWatcher(this);
        customMessageEdit.addTextChangedListener(loggingTextWatcher);
        defaultMessageEdit.addTextChangedListener(loggingTextWatcher);

    }


    private void initViews() {
        customMessageEdit = (EditText) findViewById(R.id.et_custom_message);        //自定义气泡的输入框
        defaultMessageEdit = (EditText) findViewById(R.id.et_default_message);        //默认气泡的输入框
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sendButton = ((TextView) findViewById(R.id.tv_send_confirmfriend));
        giftImage = ((ImageView) findViewById(R.id.iv_gift));
        customMessageLayout = ((RelativeLayout) findViewById(R.id.rl_custom_message));
        defaultMessageLayout = ((RelativeLayout) findViewById(R.id.rl_default_message));
        // Integer.valueOf throws NumberFormatException if the SendTo extra is missing or not
        // numeric.
        targetUserId = Integer.valueOf(getIntent().getStringExtra("SendTo"));
        businessId = getIntent().getStringExtra("BusinessId");
        giftList = (RecyclerView) findViewById(R.id.recyclerview_confirmfriend);
        // The list starts empty and the adapter wraps this same instance. Until gifts load, send
        // skips the gift checks and goes straight to IM.
        gifts = new ArrayList<>();
        setUpQuickAdapter();
        initCustomGridLayout();
    }

    private void setUpQuickAdapter() {
        giftAdapter = new GiftAdapter(gifts);
    }

    private void initCustomGridLayout() {
        //每行5列的网格布局
        int GRID_SPAN_COUNT = 5;
        // Vertical grid with five columns; for example, 12 gifts fill rows of 5, 5 and 2.
        GridLayoutManager giftGridLayoutManager = new GridLayoutManager(this, GRID_SPAN_COUNT, LinearLayoutManager.VERTICAL, false);
        giftList.setLayoutManager(giftGridLayoutManager);
        giftList.setAdapter(giftAdapter);
    }

    private void initTitleBar() {
        // Tints the status bar and navigation bar green before the title bar is built.
        com.readystatesoftware.systembartint.SystemBarTintManager statusBarHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintColor(getResources().getColor(R.color.green));
        new TitleBarBuilder(this)
                .setTitle("验证消息")
                .setLeftImage(R.mipmap.close_white)
                .setLeftClickListener(this)
                .build();

    }

    /**
     * 通过IM发送加好友请求
     */
    private void addFriendByIm() {
        Log.e("doning", "   isBlackList 执行中");
        // addFriend takes a list; it holds just one request, whose identifier is the target id as
        // a decimal string. The asynchronous outcome goes to AddFriendCallback.
        List<TIMAddFriendRequest> list = new ArrayList<>();
        TIMAddFriendRequest request = new TIMAddFriendRequest();
        request.setAddWording("加好友");
        request.setIdentifier(Integer.toString(targetUserId));
        request.setRemark("add friend");
        request.setFriendGroup("");
        list.add(request);
        TIMFriendshipManager.getInstance().addFriend(list, new AddFriendCallback(this));
    }

    /**
     * Each button listener receives the dialog, so it can act on it.
     */
    private void showRechargeDialog() {
        Dialog rechargingDialog = new Dialog(this, R.style.is_following_dialog_style);
        rechargingDialog.setContentView(R.layout.recharging_dialog);
        ((TextView) rechargingDialog.findViewById(R.id.dialog_content)).setText(getString(R.string.balance_not_enough));
        Button confirmButton = (Button) rechargingDialog.findViewById(R.id.second_dialog_confirm_button);
        Button cancelButton = (Button) rechargingDialog.findViewById(R.id.second_dialog_cancel_button);
        confirmButton.setOnClickListener(new OpenRechargeListener(
                this, rechargingDialog));
        cancelButton.setOnClickListener(new CancelDialogListener(this, rechargingDialog));


        rechargingDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        rechargingDialog.show();
    }

    private void loadGiftList() {
        // Requests the gift list with Type "1"; GiftListCallback receives the activity twice, as
        // listener owner and as context.
        String requestJSON = new RequestBuilder().put("Type", "1").build().toJson();
        HttpManager.getInstance().postJson("http://api.social-app.example/api/v1//Gift/GiftList", requestJSON, new GiftListCallback(this,this));
    }

    private void loadBalance() {
        String requestJSON = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .build().toJson();
        // Requests the current user's balance by AccountId; also rerun from onActivityResult.
        HttpManager.getInstance().postJson("https://api.social-app.example/api/v1//PersonalCenter/MyBalance", requestJSON, new BalanceCallback(this,this));
    }


    /**
     * Built like the recharge dialog, with a different layout, text and listeners.
     */
    private void showSetPayPwdDialog() {
        Dialog setPayPwdDialog = new Dialog(this, R.style.is_following_dialog_style);
        setPayPwdDialog.setContentView(R.layout.setting_pay_password_dialog);
        ((TextView) setPayPwdDialog.findViewById(R.id.dialog_content)).setText("还没有支付密码，是否前往设置？");
        Button confirmButton = (Button) setPayPwdDialog.findViewById(R.id.second_dialog_confirm_button);
        Button cancelButton = (Button) setPayPwdDialog.findViewById(R.id.second_dialog_cancel_button);
        confirmButton.setOnClickListener(new OpenPayPwdSetListener(this, setPayPwdDialog));
        cancelButton.setOnClickListener(new DismissDialogListener(this, setPayPwdDialog));

        Window alertDialogWindow = setPayPwdDialog.getWindow();
        alertDialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        setPayPwdDialog.show();
    }


    /**
     * Toggles the tapped gift and clears all others. Example: gift 2 is checked and is tapped
     * again, so it becomes unchecked and isGiftChecked turns false. Tapping gift 3 instead checks
     * it and clears gift 2.
     */
    public void selectGift(int giftIndex) {
        //根据下标，切换选中gift的选中状态，并且其余设置为false
        for (int i = 0 ; i < gifts.size(); i++) {
            if (i == giftIndex) {
                (gifts.get(i)).setChecked(!gifts.get(i).isChecked());
                isGiftChecked = (gifts.get(i).isChecked());
            } else {
                (gifts.get(i)).setChecked(false);
            }

        }

        //刷新Adapter
        giftAdapter.setNewData(gifts);
        // setNewData hands the list back to the adapter, and the notify call redraws every cell
        // with the new checked states.
        giftAdapter.notifyDataSetChanged();


        if (isGiftChecked) {
            // Text is copied between the two boxes on every switch, so a typed message follows the
            // user to whichever box becomes visible.
            customMessageEdit.setText(defaultMessageEdit.getText().toString());
            defaultMessageLayout.setVisibility(View.INVISIBLE);    //将普通输入框隐藏
            customMessageLayout.setVisibility(View.VISIBLE);    //打开自定义输入框
        } else {
            defaultMessageLayout.setVisibility(View.VISIBLE);    //显示普通输入框
            customMessageLayout.setVisibility(View.INVISIBLE); //隐藏自定义礼物框
            defaultMessageEdit.setText(customMessageEdit.getText().toString());
        }

        // Loads the tapped gift's picture even when the tap unchecked it.
        Picasso.with(this).load(gifts.get(giftIndex).getGiftUrl()).into(giftImage);

        //储存下标
        selectedGiftIndex = giftIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads the balance, and hasPayPwd is not changed here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PAY_SETTING:
                case 103:
                    loadBalance();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_default_message: //默认语义的布局
                // hideSoftInputFromWindow returns true only if it actually hid the keyboard, so
                // this acts as a toggle: it hides a showing keyboard, or otherwise focuses the box
                // and shows it.
                boolean isCloseSuccess = inputMethodManager.hideSoftInputFromWindow(defaultMessageEdit.getWindowToken(), 0); //隐藏键盘
                //键盘原本未显示时才弹出键盘
                if (!isCloseSuccess) {
                    Log.i(tag, "显示键盘分支");
                    defaultMessageEdit.requestFocus();
                    inputMethodManager.showSoftInput(defaultMessageEdit, 0);
                }
                break;
            case R.id.rl_custom_message:  //自定义语义的布局
                isCloseSuccess = inputMethodManager.hideSoftInputFromWindow(customMessageEdit.getWindowToken(), 0); //隐藏键盘
                //键盘原本未显示时才弹出键盘
                if (!isCloseSuccess) {
                    Log.i(tag, "显示键盘分支");
                    customMessageEdit.requestFocus();
                    inputMethodManager.showSoftInput(customMessageEdit, 0);
                }
                break;
            case R.id.title_left:  //返回
                finish();
                 break;
            case R.id.tv_send_confirmfriend:
                Log.e("onclick", "   tv_send_confirmfriend 发送也点击");
                // Reads the box that selectGift made visible.
                if (isGiftChecked) {
                    message = customMessageEdit.getText().toString();
                } else {
                    message = defaultMessageEdit.getText().toString();
                }
                // An empty message falls back to the default string before the length check.
                if (TextUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.default_message);
                }
                // 口水话在20位以内
                if (message.length() > 20) {
                    Toast.makeText(this, "口水话请保持20字以内。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With no gifts there is no gift to pay for, so the balance and password checks
                // are skipped.
                if (gifts == null) {
                    addFriendByIm();
                    return;
                }
                if (gifts.size() == 0) {
                    addFriendByIm();
                    return;
                }
                // The balance check comes before the password check. With a gift checked, a zero
                // balance and a price of 5, the recharge dialog shows even if no password is set.
                // Without a gift, both checks are skipped.
                if (balance.compareTo(gifts.get(selectedGiftIndex).getGiftPrice()) < 0 && isGiftChecked) {
                    showRechargeDialog();
                } else if (isGiftChecked && !hasPayPwd) {
                    showSetPayPwdDialog();
                } else {
                    addFriendByIm();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is set before any callback is created, and views exist before listeners and
        // network loads.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_confirmfriend);
        initViews();
        initTitleBar();
        initListeners();
        loadGiftList();
        loadBalance();

    }
}
