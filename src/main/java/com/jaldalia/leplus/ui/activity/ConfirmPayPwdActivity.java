/*
 * Verifies the user's payment password. onCreate wires a six-cell grid input to
 * PayPwdInputListener, which receives this activity, and shows the keyboard at once. checkPayCode
 * DES-encrypts the entered code with DesUtils and posts it with the user id. PayPwdCallback
 * handles the reply. The title bar's left button closes the screen, and its right button opens
 * password recovery.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.DesUtils;
import com.jaldalia.leplus.utils.ViewUtils;

/**
 * 校验支付密码
 */
public class ConfirmPayPwdActivity extends BaseActivity implements View.OnClickListener {
    GridPasswordView passwordView;


    /**
     * Sends the encrypted code as OriginalPayCode alongside the current user's Id; the reply goes
     * to PayPwdCallback.
     */
    void checkPayCode(String pwd) {
        RequestBuilder builder = new RequestBuilder();
        String requestJSON = null;
        try {
            String codeInDes = DesUtils.encrypt(pwd);
            requestJSON = builder
                    .put("Id", UserInfo.getInstance().getId())
                    .put("OriginalPayCode", codeInDes)
                    .build()
                    .toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("PAYPWDDIALOG", "CheckPayCode request");
        HttpManager.getInstance().postJson("https://api.social-app.example/api/v1/PersonalCenter/CheckPayCode", requestJSON, new PayPwdCallback(this,this));
    }

    private void initTitleBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager statusBarHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintColor(getResources().getColor(R.color.green));

        new TitleBarBuilder(this)
                .setLeftImage(R.mipmap.close_white)
                .setLeftClickListener(this)
                .setRightText("忘记密码")
                .setRightClickListener(this)
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left: //返回
                finish();
                break;
            case R.id.title_right: //忘记密码
                // Starts PayPwdFindActivity without finishing, so returning from it lands back on
                // this screen.
                Intent intent = new Intent(this, PayPwdFindActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pay_pwd);
        initTitleBar();
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pwd);
        // The listener holds this activity; the keyboard is raised right after, so the user can
        // type without tapping.
        passwordView.setOnPasswordChangedListener(new PayPwdInputListener(this));
        //先弹出键盘
        ViewUtils.showKeyboard(passwordView);
    }
}
