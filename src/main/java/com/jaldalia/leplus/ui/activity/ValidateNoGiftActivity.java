/*
 * Shows a received friend verification message without a gift, displaying only the remark of the
 * FriendReqest passed in the intent. The title bar's right button opens an action dialog whose
 * accept, reject and ignore buttons get listener objects holding this activity. The static
 * executeRequest and loadPersonalData bridges let those listeners reach the private request
 * methods. The request's state, read once in onCreate, decides whether accept and reject are
 * shown.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendReqest;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

public class ValidateNoGiftActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MeBookActivity";
    // 网络连接
    private HttpManager requester = HttpManager.getInstance();

    FriendReqest friendRequest;
    /**
     * Copied from friendRequest in onCreate. When it is 1, showDialog hides accept and reject.
     */
    private int state;
    Dialog dialog;
    private TextView acceptButton;
    private TextView rejectButton;
    private TextView ignoreButton;
    // 界面
    private TextView remarkText;// 备注信息

    /**
     * 回复好友请求
     */
    private void executeRequest(int id, String type) {
        // The id is sent as a string. The type is sent as "Type" and also given to
        // ValidateNoGiftChatCallback.
        String json = new RequestBuilder().add("Id", Integer.toString(id)).add("Type", type).build().toJsonString();
        String url = "http://api.service.example/api/v1/Social//ExecuteRequest";
        requester.postJson(url, json, new ValidateNoGiftChatCallback(this, this, type));
    }

    /**
     * A static bridge so listener classes can call the private request method.
     */
    static void executeRequest(ValidateNoGiftActivity activity, int id, String type) {
        activity.executeRequest(id, type);
    }

    static void loadPersonalData(ValidateNoGiftActivity activity, String accountId) {
        activity.loadPersonalData(accountId);
    }

    /**
     * 根据userId获取个人资料
     */
    private void loadPersonalData(String accountId) {
        // Sends the current user as "ViewerId" next to the profile's account id.
        String json = new RequestBuilder().add("AccountId", accountId)
                .add("ViewerId", UserInfo.getInstance().getId()).build().toJsonString();
        requester.postJson("http://api.service.example/api/v1/PersonalCenter/PersonalData4Other", json,
                new ValidateNoGiftUserInfoCallback(this, this));
    }

    private void showDialog() {
        // Each call builds and shows a new Dialog and overwrites the dialog field.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.pop_validate);
        acceptButton = (TextView) dialog.findViewById(R.id.agree);
        rejectButton = (TextView) dialog.findViewById(R.id.reject);
        // For state 1 only the ignore button stays visible.
        if (state == 1) {
            acceptButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        ignoreButton = (TextView) dialog.findViewById(R.id.ignore);
        acceptButton.setOnClickListener(new ValidateNoGiftAcceptClick(this));
        rejectButton.setOnClickListener(new ValidateNoGiftRejectClick(this));
        // The ignore button is given ValidateNoGiftProfileClick.
        ignoreButton.setOnClickListener(new ValidateNoGiftProfileClick(this));
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog at the top-right; the attributes are read and written back unchanged.
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.title_right:
                // Unlike a toggle, every title-right click opens a fresh dialog.
                showDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_no_gift);
        new TitleBarBuilder(this).setTitle("收到的验证消息").setLeftImage(R.drawable.back)
                .setRightImage(R.drawable.right).setRightClickListener(this).setLeftClickListener(this).build();
        // The launching intent must carry a FriendReqest under "friendReq"; state is copied from
        // it once.
        friendRequest = (FriendReqest) getIntent().getExtras().getSerializable("friendReq");
        state = friendRequest.getState();
        remarkText = (TextView) findViewById(R.id.remarkText);
        // Prefixed with two full-width spaces as a paragraph indent.
        remarkText.setText("　　" + friendRequest.getRemark());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
