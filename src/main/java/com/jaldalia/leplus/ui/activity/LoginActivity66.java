/*
 * Login screen that checks that the phone and password fields are filled, then posts the phone,
 * the encrypted password and a device type as JSON to the login endpoint. The response goes to
 * LoginResultCallback along with the raw phone and password. The screen also links to
 * registration, which closes this screen, and to password reset, which keeps it on the back stack.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity66 extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity66.class.getSimpleName();
    private TextView titleText;
    private Button loginButton;
    private EditText phoneInput;
    private EditText passwordInput;
    private TextView registerText;
    private TextView resetPwdText;
    /**
     * Holds this activity so toasts and the login callback can use it as a Context.
     */
    private Context context = this;
    private HttpManager httpClient = HttpManager.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);

        phoneInput = (EditText) findViewById(R.id.et_account);
        titleText = (TextView) findViewById(R.id.login_text_txt);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        registerText = (TextView) findViewById(R.id.tv_register);
        resetPwdText = (TextView)findViewById(R.id.reset_pwd);
        registerText.setOnClickListener(this);
        resetPwdText.setOnClickListener(this);
    }

    public void login(final String phone, final String pwd) {
        // Builds {"Phone", "AccountPwd", "DeviceType": 2}; the password passes through
        // CryptoUtils.encrypt before it goes into the body.
        JSONObject params = new JSONObject();
        try {
            params.put("Phone", phone);
            params.put("AccountPwd", CryptoUtils.encrypt(pwd));
            params.put("DeviceType", 2);
            // The request body carries the password, so only the account is logged
            Log.i(TAG, "Phone: " + phone);
        } catch (JSONException e1) {
            // A JSON error is only printed; the request is still sent with whatever fields were
            // added before it.
            e1.printStackTrace();
        }
        String url = "https://api.shop.example/api/v1/Account/Login";
        httpClient.postJson(url, params.toString(), new LoginResultCallback(this, context, phone, pwd));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The phone is checked before the password, so with both empty only the phone
                // toast appears; input made only of spaces counts as filled.
                if (phoneInput.getText().toString().equals("")) {
                    Toast.makeText(context, "name can not be empty!", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().toString().equals("")) {
                    Toast.makeText(context, "password can not be empty!", Toast.LENGTH_SHORT).show();
                } else {
                    login(phoneInput.getText().toString(), passwordInput.getText().toString());
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // Registration replaces this screen, while reset password keeps it, so pressing
                // back from reset returns here.
                finish();
                break;
            case R.id.reset_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
