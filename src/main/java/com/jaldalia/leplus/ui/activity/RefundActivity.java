/*
 * Lets the user request a refund for the order named by the "orderNum" extra. One reason is chosen
 * from a radio group and a free-text detail is typed, and tapping submit posts both with the
 * account id and the order number. onCreate must find the views before it binds listeners to them.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

public class RefundActivity extends Activity implements View.OnClickListener {

    private RadioGroup reasonGroup;

    private TextView submitView;

    private EditText detailInput;

    String[] reasons;

    private String orderNum;

    /**
     * Starts as the first entry of reasons, so submitting without touching the radio group sends
     * that reason.
     */
    String selectedReason = "送货速度慢";

    private String TAG = "RefundActivity";

    private void initViews(){
        orderNum = getIntent().getStringExtra("orderNum");
        reasonGroup = (RadioGroup) findViewById(R.id.rg_reason);
        submitView = (TextView)findViewById(R.id.tv_submit);
        detailInput = (EditText)findViewById(R.id.tv_apply_reason);

        reasons = new String[]{"送货速度慢","不想要了","不安逸"};
    }

    /**
     * The detail is sent as typed, empty or not, and RefundSubmitCallback receives this activity
     * as both context and owner.
     */
    private void submitRefund(String refundReason,String refundDetail){
        String content = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("RefundReason", refundReason)
                .put("RefundDetail", refundDetail)
                .put("OrderFormno", orderNum)
                .build()
                .toJson();
        Log.i(TAG, "申请退款:" + content);
        Log.i(TAG,"申请退款:" + "http://api.service.example/api/v1/Order/CreateRefund");
        HttpManager.getInstance().postJson("http://api.service.example/api/v1/Order/CreateRefund",content, new RefundSubmitCallback(this,this));

    }

    private void bindListeners(){
        submitView.setOnClickListener(this);
        // The reason listener receives this activity, the holder of selectedReason.
        reasonGroup.setOnCheckedChangeListener(new RefundReasonChangeListener(this));
    }

    private void initTitleBar(){
        //初始化状态栏
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));

        new TitleBarBuilder(this)
                .setTitle("退款")
                .setLeftImage(R.drawable.back)
                .setLeftClickListener(this)
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_submit:
                // Sends the current selectedReason with the detail text; the button stays enabled,
                // so each tap posts another request.
                submitRefund(selectedReason,detailInput.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Must run before bindListeners, which sets listeners on the views found here.
        initViews();
        bindListeners();
        initTitleBar();
    }
}
