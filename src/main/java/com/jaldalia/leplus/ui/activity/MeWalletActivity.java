/*
 * Shows the wallet balance of an Account that arrives in the launching intent under the "wallet"
 * extra. When that account has no payment password, a dialog instead asks whether to set one.
 * Clicks on the title bar and on the recharge, pay channel, trade record and payment password rows
 * all go to onClick. Recharge is started for a result with request code 1112, and onActivityResult
 * adds the returned "charge" string to the account's balance string and shows the sum.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Account;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.ToastUtils;

import java.math.BigDecimal;

public class MeWalletActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MeWalletActivity";

    private TextView balanceView;
    private Account account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wallet);

        SystemBarTintManager helper = new SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.colorPrimaryDark));

        new TitleBarBuilder(this)
                .setTitle("我的钱包")
                .setLeftImage(R.mipmap.ic_back_pressed)
                .setLeftClickListener(this)
                .build();
        // The intent must carry extras holding a Serializable Account under "wallet"; without
        // extras getExtras() returns null and this line throws.
        account = (Account) getIntent().getExtras().getSerializable("wallet");
        balanceView = (TextView) findViewById(R.id.tv_balance);
        // The balance text is filled in only when a payment password exists; otherwise the view
        // keeps its layout text and the dialog is shown instead.
        if(account.isHasPayPwd()){
            balanceView.setText(account.getBalance());
        }else {
            showSetPayPwdDialog();
        }
    }

    private void showSetPayPwdDialog() {
        // Both button listeners receive the dialog itself, so either of them can close it.
        final Dialog dialog = new Dialog(MeWalletActivity.this, R.style.DialogTip);
        dialog.setContentView(R.layout.dialog_unify);
        TextView tipText = (TextView) dialog.findViewById(R.id.tv_tip);
        tipText.setText("还没有支付密码，是否前往设置？");
        Button sureButton = (Button) dialog.findViewById(R.id.btn_sure);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        sureButton.setOnClickListener(new WalletPayPwdSetClickListener(this, dialog));
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        Window window = dialog.getWindow();
        window.setGravity( Gravity.CENTER_VERTICAL);
        dialog. show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 1112, the recharge screen started in onClick, changes
        // the balance. The "charge" extra has to be a numeric string, or the BigDecimal
        // constructor throws NumberFormatException.
        if(requestCode==1112 && resultCode==RESULT_OK){
            BigDecimal charge=new BigDecimal(data.getStringExtra("charge"));
            // BigDecimal keeps the amounts exact. For example, "12.50" plus "0.10" shows "12.60",
            // with no binary floating-point drift. The account keeps the sum, so the next recharge adds to it.
            BigDecimal amount=new BigDecimal(account.getBalance());
            account.setBalance(amount.add(charge).toString());
            balanceView.setText(account.getBalance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_recharge:
                // Started for a result so that the recharged amount comes back through
                // onActivityResult.
                startActivityForResult(new Intent(MeWalletActivity.this, WalletRechargeActivity.class),1112);
                break;
            case R.id.ll_pay_chanel:
                ToastUtils.show(this, "支付渠道");
                break;
            case R.id.ll_trade_record:
                Intent i =  new Intent(MeWalletActivity.this, WalletTradeRecordActivity.class);
                startActivity(i);
                break;
            case R.id.ll_paypwd:
                // This follows the flag in the Account received at start; nothing in this class
                // updates the flag after either password screen returns.
                if(account.isHasPayPwd()){
                    //修改支付密码
                    startActivity(new Intent(this,PayPwdChangeActivity.class));
                }else {
                    //设置创建支付密码
                    startActivity(new Intent(this, PayPwdSetActivity.class));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
