/*
 * Screen where the user enters a recharge amount and chooses a payment channel. onClick checks the
 * amount and calls requestRecharge, which posts the account id, amount and payType as JSON to
 * build a recharge order and passes the reply to WalletRechargeCallback. A payment result returned
 * under Pingpp.REQUEST_CODE_PAYMENT is turned into a toast by showPayResult. On success the screen
 * broadcasts intentActionPayOk and returns the amount to its caller under "charge". The fields
 * payType and amount carry state between these steps.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pingplusplus.android.Pingpp;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.TimedToast;

import java.math.BigDecimal;

/**
 * 充值
 */
public class WalletRechargeActivity extends BaseActivity


implements View.OnClickListener {
    private static final String TAG = "WalletRechargeActivity";
    /**
     * Accepts a whole number, optionally followed by a point and one or two decimals: 12, 12.5 and
     * 12.50 match, while .5, 12. and 12.345 do not.
     */
    private static final String AMOUNT_PATTERN = "^\\d+(\\.\\d{1,2})?$";
    private EditText amountInput;
    private TextView remarkView;
    private TextView submitButton;
    private Dialog payTypeDialog;
    /**
     * Channel sent as PayType. The choice dialog sets it to 1, 2 or 3, and it stays 1, the first
     * option, until another option is picked.
     */
    private int payType = 1;
    /**
     * Amount text from the last tap on submit, kept so that a successful payment can return it to
     * the caller.
     */
    private String amount;

    /**
     * Finds the views of the recharge layout and sends clicks on submit and on the pay-type row to
     * onClick. It has to run after setContentView, because it looks the views up in that layout.
     */
    private void initViews() {
        submitButton = (TextView)findViewById(R.id.recharge_submit);
        submitButton.setOnClickListener(this);
        amountInput = (EditText)findViewById(R.id.recharge_amount);
        findViewById(R.id.recharge_paytype_layout).setOnClickListener(this);
        remarkView = (TextView)findViewById(R.id.recharge_paytype_remark);
    }
    /**
     * Builds the order body from the current user id, the amount text as typed and payType as a
     * string, then posts it. WalletRechargeCallback is given this activity for both of its
     * constructor arguments.
     */
    void requestRecharge(String amount) {
        String data = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("RechargeAmount", amount)
                .put("PayType", "" + payType)
                .build().toJson();
        HttpManager.getInstance().postJson("https://api.wallet.example/api/v1//Order/BuildRechargeOrder"
                , data, new WalletRechargeCallback(this, this));
    }

    /**
     * Only the result string chooses the toast: success, fail, cancel and invalid each have their
     * own text, and any other value shows no toast.
     */
    public void showPayResult(String result, String errorMsg, String extraMsg) {
        String msg = result;
        // Non-empty messages are joined with line breaks, so result fail with error message X
        // gives fail, a newline and X; a null or empty message adds nothing.
        if (errorMsg != null && errorMsg.length() != 0) {
            msg += "\n" + errorMsg;
        }
        if (extraMsg != null && extraMsg.length() != 0) {
            msg += "\n" + extraMsg;
        }
        switch (result) {
            case "success":
                TimedToast.showToast(this, "充值成功", Toast.LENGTH_SHORT);
                break;
            case "fail":
                TimedToast.showToast(this, "对不起！支付失败！", Toast.LENGTH_SHORT);
                break;
            case "cancel":
                TimedToast.showToast(this, "您取消了支付！", Toast.LENGTH_SHORT);
                break;
            case "invalid":
                TimedToast.showToast(this, "对不起！支付无效！", Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only a return with RESULT_OK is read; any other result code from the payment screen
            // is ignored here.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");

                Log.e("result", " result:" + result);
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                Log.e("errorMsg", " errorMsg:" + errorMsg);

                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                Log.e("extraMsg", " extraMsg:" + extraMsg);
                showPayResult(result, errorMsg, extraMsg);
                // Only success broadcasts intentActionPayOk, returns RESULT_OK with the amount
                // under charge and closes the screen; other results leave the screen open so the
                // user can try again.
                if ("success".equals(result)) {
                    sendBroadcast(new Intent("intentActionPayOk"));
                    setResult(RESULT_OK, new Intent().putExtra("charge", amount));
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back arrow, submit, the pay-type row and the four buttons of the
        // choice dialog, and tells them apart by view id.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.recharge_submit:
                // amount is stored before it is checked, so a rejected entry still replaces the
                // earlier value.
                amount = amountInput.getText().toString ();
                if (TextUtils.isEmpty (amount)) {
                    TimedToast.showToast(this, "请输入充值金额", Toast.LENGTH_SHORT);
                    return;
                }
                // The format is checked before BigDecimal parses the text, so the constructor only
                // ever sees digits with an optional point and up to two decimals.
                if (!amount.matches (AMOUNT_PATTERN)) {
                    TimedToast.showToast(this, "请输入正确的充值金额", Toast.LENGTH_SHORT);
                } else if (amount.matches (AMOUNT_PATTERN)) {
                    BigDecimal bd = new BigDecimal (amount);
                    // Amounts above 30000 are rejected with the daily-limit toast; exactly 30000
                    // is allowed.
                    if (bd.floatValue () > 30000) {
                        TimedToast.showToast(this, "单日交易限额￥30000", Toast.LENGTH_SHORT);
                        return;
                    }

                    // An amount with at most two decimals that falls below this bound can only be
                    // zero, so 0 and 0.00 are rejected and 0.01 is the smallest amount accepted.
                    if (bd.compareTo (new BigDecimal (0.005)) < 0) {
                        TimedToast.showToast(this, "充值金额不能小于0.01", Toast.LENGTH_SHORT);
                        return;
                    }
                    requestRecharge(amount);
                } else {
                    TimedToast.showToast(this, "充值金额不能小于0.01", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.recharge_paytype_layout:
                // A new dialog is built each time the pay-type row is tapped. Its option views
                // also use this onClick, and payTypeDialog keeps the newest dialog so that those
                // cases can dismiss it.
                payTypeDialog = new Dialog (this, R.style.alert_dialog);
                View alertDialogView = LayoutInflater.from(this).inflate(
                        R.layout.popwindow_pay_layout, (ViewGroup) getWindow().getDecorView(), false);
                payTypeDialog.setContentView(alertDialogView);
                payTypeDialog.setCanceledOnTouchOutside(true);
                // Full width together with bottom gravity places the dialog along the bottom edge
                // of the screen.
                payTypeDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                payTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
                alertDialogView.findViewById(R.id.popwindow_pay_layout_zfb).setOnClickListener(this);
                alertDialogView.findViewById(R.id.popwindow_pay_layout_upop).setOnClickListener(this);
                alertDialogView.findViewById(R.id.popwindow_pay_layout_wx).setOnClickListener(this);
                alertDialogView.findViewById(R.id.popwindow_pay_layout_sure).setOnClickListener(this);
                payTypeDialog.show();
                break;
            case R.id.popwindow_pay_layout_zfb:
                // Each option sets payType and the label in remarkView, then closes the dialog;
                // the confirm button closes the dialog without changing anything.
                payType = 1;
                remarkView.setText("支付宝");
                payTypeDialog.dismiss();
                break;
            case R.id.popwindow_pay_layout_upop:
                payType = 2;
                remarkView.setText("银联支付");
                payTypeDialog.dismiss();
                break;
            case R.id.popwindow_pay_layout_wx:
                payType = 3;
                remarkView.setText("微信支付");
                payTypeDialog.dismiss();
                break;
            case R.id.popwindow_pay_layout_sure:
                payTypeDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        // Tints the status and navigation bars with the set_statusbar_bg colour; getColor returns
        // the colour value itself, which setTintColor takes.
        com.readystatesoftware.systembartint.SystemBarTintManager statusBarTintHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        statusBarTintHelper.setStatusBarTintEnabled(true);
        statusBarTintHelper.setNavigationBarTintEnabled(true);
        int colorResId = getResources().getColor(R.color.set_statusbar_bg);
        statusBarTintHelper.setTintColor(colorResId);
        // The title bar's left image uses this activity as its click listener, and the title_left
        // case in onClick closes the screen.
        new TitleBarBuilder(this)
                .setTitle("充值")
                .setLeftImage(R.mipmap.back_iv)
                .setLeftClickListener(this)
                .build();
        // initViews runs after setContentView, because it finds its views in that layout.
        initViews();
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
