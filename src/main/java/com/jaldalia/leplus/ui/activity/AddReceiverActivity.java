package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.PhoneUtils;
import com.jaldalia.leplus.utils.ToastUtils2;

public class AddReceiverActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = "AddReceiverActivity";
    private boolean canSubmit = true;
    private EditText phoneInput;
    private EditText nameInput;
    private EditText extraInput;
    private int mode;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receiver);

        setupTitleBar();
        bindViews();
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        Log.i(logTag, name + phone);
        fillFields(name, phone);
    }

    private void fillFields(String name, String phone) {
        if (phone != null && !TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
        } else {
            phoneInput.setText(UserInfo.getInstance().getPhone());
        }
        if (name != null && !TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        } else {
            if (UserInfo.getInstance().getAccountName().length() > 5) {
                nameInput.setText(UserInfo.getInstance().getAccountName().substring(0, 4));
            } else {
                nameInput.setText(UserInfo.getInstance().getAccountName());
            }
        }
    }

    private void bindViews() {
        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
    }

    private void setupTitleBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager sysbar = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        sysbar.setStatusBarTintEnabled(true);
        sysbar.setNavigationBarTintEnabled(true);
        sysbar.setTintColor(getResources().getColor(R.color.topic_header_bg));

        TitleBarBuilder titleBuilder = new TitleBarBuilder(this);
        titleBuilder.setTitle("新增联系方式").setLeftImage(R.mipmap.ic_close_white).setLeftClickListener(this)
                .setRightImage(R.mipmap.ic_ok_white).setRightClickListener(this).build();
    }

    private void submit() {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();

        boolean isValid = true;
        if (TextUtils.isEmpty(name)) {
            isValid = false;
            nameInput.requestFocus();
            ToastUtils2.showToast(this, "名字不能为空", Toast.LENGTH_SHORT);
        } else if (name.length() > 5) {
            isValid = false;
            nameInput.requestFocus();
            ToastUtils2.showToast(this, "姓名长度不能大于5", Toast.LENGTH_SHORT);
        } else if (!PhoneUtils.isValidPhone(phone)) {
            isValid = false;
            phoneInput.requestFocus();
            ToastUtils2.showToast(this, "请输入有效手机号", Toast.LENGTH_SHORT);
        }
        if (isValid) {
            RequestBuilder builder = new RequestBuilder();
            String json = builder.add("AccountId", UserInfo.getInstance().getId())
                    .add("RealName", name)
                    .add("RealPhone", phone)
                    .build()
                    .toJson();
            HttpManager.getInstance().postJson("http://api.app.example/api/v1/Order/EditAddress", json,
                    new AddReceiverCallback(this, this));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                submit();
                break;
        }
    }
}
