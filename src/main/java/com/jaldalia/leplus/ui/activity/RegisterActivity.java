/*
 * Registration screen where the user enters a phone number, a verification code and a password,
 * requests the code by phone, then submits all three to the account registration endpoint. Each
 * text change refreshes the cached phone, code and password strings. It enables the register
 * button only when all three are non-empty, and sendVerificationCode and register validate those
 * cached values rather than reading the views. Server replies go to SendCodeCallback and
 * RegisterCallback, which receive this activity. startCountdown, stopCountdown, countdownSeconds
 * and countdownHandler are the public hooks for the resend countdown, and stopCountdown is only
 * valid once startCountdown has created the timer.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    public static String TAG = "RegisterActivity";

    public static final int CODE_ZERO = 0;
    public static final int CODE_NEG_1 = -1;
    public static final int CODE_NEG_2 = -2;
    public static final int CODE_NEG_3 = -3;
    public static final int CODE_NEG_4 = -4;
    public static final int CODE_NEG_5 = -5;
    public static final int CODE_NEG_6 = -6;
    public static final int CODE_NEG_7 = -7;
    public static final int CODE_NEG_8 = -8;
    public static final int CODE_NEG_9 = -9;
    public static final int CODE_NEG_10 = -10;
    
	Button getCodeButton;
	TextView agreementText;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	View registerButton;
	
	/**
	 * Cached copies of the three inputs, refreshed in afterTextChanged; they start empty, so
	 * register and sendVerificationCode reject a form that was never edited.
	 */
	String phone = "";
	private String code = "";
	String password = "";

    private HttpManager httpManager = HttpManager.getInstance();
	
    
    /**
     * Gets an empty message 0 on every non-empty text change; what it does with it is up to
     * RegisterMessageCallback.
     */
    private Handler messageHandler = new Handler(new RegisterMessageCallback(this));
	
	
	/**
	 * Routes clicks from the get-code, register, back and agreement views; any other id falls
	 * through and does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getvaildecode:
			sendVerificationCode();
			break;
		case R.id.btn_register:
			register();
			break;
        case R.id.btn_left:
            finish();
            break;
		case R.id.tv_agreement:
			Intent agreeIntent = new Intent(this, ProtoclActivity.class);
			startActivity(agreeIntent);
			break;
		}
	}
	
	/**
	 * Checks the cached phone for emptiness, then for mobile-number format, and shows a prompt at
	 * the first failure; only a number passing both is posted with VcType 1, and the reply goes to
	 * SendCodeCallback.
	 */
	private void sendVerificationCode(){
        if (TextUtils.isEmpty(phone)) {
        	ToastUtils.show(this, "请输入手机号码");   
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            Toast.makeText(this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
        }else {       
            String json2 = new RequestBuilder().put("Phone", phone).put("VcType", "1").build().toJson();
            httpManager.postJson("https://api.booking.example/api/v1/Account/SendVerificationCode", json2, new SendCodeCallback(this, this));
        }
	}
	
	

	/**
	 * One watcher serves all three fields, so it rereads every field rather than using s. s only
	 * tells whether the field just edited is empty: if so, the button is disabled and the cached
	 * strings keep their previous values. Otherwise all three are reread and the button is enabled
	 * only when each is non-empty. The password is not trimmed, unlike phone and code, so spaces
	 * count toward its length.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if(s.length()>0){
			messageHandler.sendEmptyMessage(0);
			phone = phoneEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			password = passwordEdit.getText().toString();
			if (phone.length() > 0 && password.length() > 0&&code.length()>0) {
				registerButton.setEnabled(true);
			} else {
				registerButton.setEnabled(false);
			}
		}else{
			registerButton.setEnabled(false);
		}
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

        // Tints both the status bar and the navigation bar with colorPrimary.
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintColor(getResources().getColor(R.color.colorPrimary));
		
		phoneEdit= (EditText) findViewById(R.id.edittext_phone);		
		codeEdit= (EditText) findViewById(R.id.edittext_code);
		passwordEdit= (EditText) findViewById(R.id.edittext_pwd);		
		agreementText = (TextView) findViewById(R.id.agreement_text);
		getCodeButton = (Button) findViewById(R.id.btn_getvaildecode);
		findViewById(R.id.tv_agreement).setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		// Registering this activity as the watcher on all three fields keeps the cached strings
		// and the register button state in step with the input.
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		registerButton = findViewById(R.id.btn_register);

	}
	
	/**
	 * Validates in a fixed order and stops at the first failure with a prompt: phone empty, phone
	 * format, code empty, password empty, then password length. The length must be 6 to 16
	 * characters inclusive, so 5 is rejected and 16 is accepted.
	 */
	public void register(){
        if (TextUtils.isEmpty(phone)) {
        	ToastUtils.show(this, "请输入手机号码");        	
        }else if (!PhoneUtils.isMobileNumber(phone)) {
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
        JSONObject json = new JSONObject();
        try {
			json.put("Phone", phone);
			// The password is sent only in its CryptoUtils.encrypt form; a JSONException is
			// printed and the request is still posted with whatever keys were added before it.
			json.put("AccountPwd", CryptoUtils.encrypt(password));
			json.put("Code", code);
		    json.put("DeviceType", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Disabling before posting stops a second tap from sending a duplicate request;
        // afterTextChanged enables it again on the next edit that leaves all three fields filled.
        registerButton.setEnabled(false);
        String json2 = json.toString();
        httpManager.postJson("https://api.booking.example/api/v1/Account/Register", json2, new RegisterCallback(this, this));
        	}
            }
        }
	}

    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;

    Handler countdownHandler = new RegisterCountdownHandler(this);

    /**
     * Schedules a single run of RegisterCountdownTask one second from now, on a new Timer stored
     * in countdownTimer so stopCountdown can cancel it.
     */
    public void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new RegisterCountdownTask(this);
        countdownTimer.schedule(countdownTask, 1000);
    }

    /**
     * Cancels the timer, resets countdownSeconds to 60 and restores the button label and
     * clickability; countdownTimer is null until startCountdown runs, so calling this first throws
     * a NullPointerException.
     */
    public void stopCountdown() {
        countdownTimer.cancel();
        countdownSeconds = 60;
        getCodeButton.setText("获取验证码");
        getCodeButton.setClickable(true);
    }
    
    /**
     * Seconds left in the resend countdown; starts at 60 and is set back to 60 by stopCountdown.
     */
    int countdownSeconds = 60;
}
