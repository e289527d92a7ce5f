/*
 * Password reset screen where the user enters a phone number, a verification code and a new
 * password, asks for a code, then submits all three to the password-recovery endpoint.
 * afterTextChanged, shared by the three fields, caches their values and enables the submit button
 * only when all are non-empty, and resetPassword validates those cached values. Replies go to
 * ResetPwdSendCodeCallback and ResetPwdCallback, which receive this activity. startCountdown and
 * stopCountdown drive the resend countdown, and stopCountdown is only valid after startCountdown.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.utils.CryptoUtils;
import com.jaldalia.leplus.utils.PhoneUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
	private static final String TAG= ResetPwdActivity.class.getSimpleName();

	private Button submitButton;
	
	/**
	 * Cached inputs; they are null until the first text change, which TextUtils.isEmpty treats as
	 * empty in resetPassword.
	 */
	private String code;
	private String phone;
	private String password;

	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
    Button getCodeButton;

	private HttpManager httpManager = HttpManager.getInstance();
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
			case R.id.btn_forget:
				resetPassword();
				break;
			case R.id.btn_getvaildecode:
				sendVerificationCode();
				break;
		}

	}

    /**
     * Same checks and order as registration: phone empty, phone format, code empty, password
     * empty, then a length of 6 to 16 characters; the first failure shows a prompt and stops.
     */
    private void resetPassword(){
    	if (TextUtils.isEmpty(phone)) {
           	ToastUtils.show(this, "请输入手机号码");

        }else if(!PhoneUtils.isMobileNumber(phone)){
        	Toast.makeText(this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
        } else {
        	if(TextUtils.isEmpty(code)){
        		ToastUtils.show(this, "验证码不能为空");
        	}else{

        	if(TextUtils.isEmpty(password)){
        		ToastUtils.show(this, "请输入密码");
        	}else if(password.length()<6){
        		ToastUtils.show(this, "密码长度不能少于6位");
        	}else if(password.length()>16){
        		ToastUtils.show(this, "密码长度不能多于16位");
        	}else{
            // If building or encrypting throws, the exception is printed and data stays null, and
            // that null is still passed to postJson.
            String data = null;
            try {
                data = new RequestBuilder()
                        .put("phone", phone)
                        .put("Code", code)
                        .put("AccountPwd", CryptoUtils.encrypt(password))
                        .build().toJson();
            } catch (Exception e) {
                e.printStackTrace();
            }

            httpManager.postJson("https://api.booking.example/api/v1/Account/PasswordBack", data,
            		new ResetPwdCallback(this, this));
            	}
            }
        }
    	
    }
    
    /**
     * Emptiness is checked on the live phone field, but the format check uses the cached phone
     * from afterTextChanged; the request sends the trimmed live text with VcType 2, where
     * registration uses 1.
     */
    private void sendVerificationCode(){
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
        	ToastUtils.show(this, "请输入手机号码");
        }else if(!PhoneUtils.isMobileNumber(phone)){
        	Toast.makeText(this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
        }else {
        	 String json2 = new RequestBuilder().put("Phone", phoneEdit.getText().toString().trim()).put("VcType", "2").build().toJson();     
            httpManager.postJson("https://api.booking.example/api/v1/Account/SendVerificationCode",
            		json2, new ResetPwdSendCodeCallback(this,this));
        
        }
	}
	
	/**
	 * Binds all three fields to this watcher and the get-code and submit buttons to this click
	 * listener.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);

        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintColor(getResources().getColor(R.color.colorPrimary));


		phoneEdit= (EditText) findViewById(R.id.edittext_phone);
		codeEdit= (EditText) findViewById(R.id.edittext_code);
		passwordEdit= (EditText) findViewById(R.id.edittext_newpwd);		
		
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		getCodeButton = (Button) findViewById(R.id.btn_getvaildecode);
		submitButton = (Button) findViewById(R.id.btn_forget);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Uses s only for its length: clearing the edited field disables submit and leaves the cached
	 * strings unchanged. Otherwise all three fields are reread, with phone and code trimmed and
	 * the password kept as typed, and submit is enabled only if each is non-empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(s.length()>0){
			phone = phoneEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			password = passwordEdit.getText().toString();
			if (phone.length() > 0 && password.length() > 0&&code.length()>0) {
				submitButton.setEnabled(true);
			} else {
				submitButton.setEnabled(false);
			}
		}else{
			submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    /**
     * Seconds left in the countdown; starts at 60 and is set back to 60 by stopCountdown.
     */
    int countdownSeconds = 60;
    Handler countdownHandler = new ResetPwdCountdownHandler(this);

    /**
     * Schedules one run of ResetPwdCountdownTask a second later, on a new Timer held in
     * countdownTimer.
     */
    public void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new ResetPwdCountdownTask(this);
        countdownTimer.schedule(countdownTask, 1000);
    }

    /**
     * Cancels the timer and restores the get-code button; countdownTimer is null before
     * startCountdown, so calling this first throws a NullPointerException.
     */
    public void stopCountdown() {
        countdownTimer.cancel();
        countdownSeconds = 60;
        getCodeButton.setText("获取验证码");
        getCodeButton.setClickable(true);
    }
}
