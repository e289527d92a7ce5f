/*
 * Login screen that collects a phone number and password, checks them and posts a JSON login
 * request. Each edit in either field runs afterTextChanged, which caches the trimmed values in
 * phone and password and enables the login button only while both are non-empty. A tap on the
 * login button checks those cached values in order: phone present, phone valid per PhoneUtils,
 * then password present. It then disables the button and calls login with the current field text,
 * whose response is handed to a LoginCallback built with this activity, the phone and the
 * password. The register and forgot-password links each just start another activity.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.activity.RegisterActivity;
import com.jaldalia.leplus.ui.activity.ResetPwdActivity;
import com.jaldalia.leplus.utils.CryptoUtils;
import com.jaldalia.leplus.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Trimmed copies of the two fields, refreshed by afterTextChanged and checked by onClick; they
     * stay null until a field first gets non-empty text.
     */
    private String phone;
    private String password;
    Button loginButton;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView forgotPwdView;
    private TextView registerView;
    private final String className = "LoginActivity";
    private TextView hintView;
    private Context context = this;
    /**
     * Shared HttpManager instance taken once when the activity object is constructed and used by
     * every login call.
     */
    private HttpManager httpRequester = HttpManager.getInstance();

    //登录接口
    public void login(String phone, String password) {
        // Builds the body with the phone as given, the password passed through
        // CryptoUtils.encrypt, and DeviceType fixed at 2; if a put throws, the stack trace is
        // printed and the body is still sent with whatever keys were already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", phone);
            jsonObject.put("AccountPwd", CryptoUtils.encrypt(password));
            jsonObject.put("DeviceType", 2);
            Log.i(TAG, "login request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback receives the plain phone and password given to this method, not the
        // encrypted form placed in the body.
        httpRequester.postJson("https://api.service.example/api/v1/Account/Login", jsonObject.toString(), new LoginCallback(this, this, phone, password));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests fullscreen before setContentView so the layout is inflated into a window
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) this.findViewById(R.id.phoneEdit);
        hintView = (TextView) this.findViewById(R.id.hint);
        passwordEdit = (EditText) this.findViewById(R.id.pwdEdit);
        // Both fields share this activity as their TextWatcher, so editing either one re-evaluates
        // the button from both.
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        loginButton = (Button) this.findViewById(R.id.loginBtn);
        loginButton.setOnClickListener(this);
        registerView = (TextView) this.findViewById(R.id.registerView);
        forgotPwdView = (TextView) this.findViewById(R.id.forgotPwdView);
        registerView.setOnClickListener(this);
        forgotPwdView.setOnClickListener(this);
    }

    //--------------------------------TextWatcher接口方法---------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s is whichever field just changed; if it became empty the button is disabled without
        // updating the cached values, otherwise both fields are re-read. Example: phone "138" with
        // password "  " trims to an empty password, so the button stays disabled.
        if (s.length() > 0) {
            phone = phoneEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            loginButton.setEnabled(phone.length() > 0 && password.length() > 0);
        } else loginButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // Checks run in this order and the first failure shows a short toast and leaves
                // the button enabled.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtils.isValid(phone)) {
                    Toast.makeText(LoginActivity.this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Disables the button before sending so further taps cannot start another
                    // request; the untrimmed field text is what gets sent.
                    loginButton.setEnabled(false);
                    login(phoneEdit.getText().toString(),passwordEdit.getText().toString());
                }
                break;
            case R.id.registerView:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forgotPwdView:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
        }
    }

}
