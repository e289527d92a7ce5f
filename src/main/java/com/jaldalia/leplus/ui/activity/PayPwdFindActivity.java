/*
 * Resets the pay password with an SMS code sent to the registered phone. Text watchers keep phone
 * and code in sync and turn the reset button on only when both are non-empty. sendVerifyCode
 * checks that the phone is non-empty, a valid mobile number and equal to the registered one, and
 * only then requests a code. resetPayCode posts the id, phone and code to the server.
 * startCountdown and stopCountdown drive the resend countdown with the 60-second counter and
 * CountdownHandler.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.PhoneUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 找回支付密码界面；通过注册手机接收验证码重置支付密码
 */
public class PayPwdFindActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	// 手机号码输入框
	private EditText phoneEdit;

	// 验证码输入框
	private EditText codeEdit;

	// 获取验证码按钮
	Button sendCodeButton;

	// 重置按钮
	private Button resetButton;

	// 接口请求管理单例
	private HttpManager httpClient = HttpManager.getInstance();

	// 输入的手机号码
	private String phone = "";

	// 输入的验证码
	private String code = "";

	/**
	 * Seconds left before a code can be sent again. stopCountdown resets it to 60.
	 */
	int countdownSeconds = 60;

	private Timer countdownTimer = null;

	private TimerTask countdownTask = null;

	/**
	 * CountdownHandler gets this activity and carries countdown updates.
	 */
	Handler handler = new CountdownHandler(this);

	// 获取当前用户信息
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_pwd_find);

		SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);
		statusBarHelper.setTintColor( getResources().getColor(R.color.color_primary_theme) );

		userInfo = UserInfo.getInstance();

		new TitleBarBuilder(this).setTitle("找回支付密码").setLeftImage(R.drawable.icon_return).setLeftClickListener(this).build();

		phoneEdit = (EditText) findViewById(R.id.et_user_phone);
		codeEdit = (EditText) findViewById(R.id.et_verify_code);
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);

		// 向该手机发送验证码
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		sendCodeButton.setOnClickListener(this);

		// 重设支付密码
		resetButton = (Button) findViewById(R.id.btn_reset_pwd);
		resetButton.setOnClickListener(this);
	}

	// 发送短信验证码到手机
	private void sendVerifyCode() {
		Log.e("getVerifyCode", "getVerifyCode");
		Log.e("userphone", "  :" + phone);
		// Checks in order, and only the first failure is shown as a toast.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		} else if (!PhoneUtils.isMobileNumber(phone)) {
			Toast.makeText(this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
			return;
		}else if (!phone.equals(userInfo.getPhone())) {
			Toast.makeText(this, "请输入注册时的手机号", Toast.LENGTH_SHORT).show();
			return;
		} else {

			// VcType is sent as the fixed string "19".
			String jsonReq = new RequestBuilder().put("Phone", phone)
					.put("VcType", "19").build().toJson();

			Log.e("jsonReq", jsonReq);

			httpClient.postJson("http://api.payapp.example/api/v1/Account/SendVerificationCode",
					jsonReq, new SmsCodeCallback(
							this, this));

		}
	}

	/**
	 * Both EditTexts share this watcher. Clearing the edited field only disables the button, and
	 * phone and code keep their previous values until a field holds text again.
	 */
	@Override
	public void afterTextChanged(Editable editable) {

		if (editable.length() > 0) {
			phone = phoneEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			resetButton
					.setEnabled(phone.length() > 0 && code.length() > 0);
		} else {

			resetButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.btn_send_code:// 获取验证码
			sendVerifyCode();
			break;
		case R.id.btn_reset_pwd:// 点击重设支付密码
			resetPayCode();
			break;
		default:
			break;
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Validates the cached phone and code, but does not require the phone to match the registered
	 * one, unlike sendVerifyCode. The request reads fresh, trimmed text from the EditTexts.
	 */
	public void resetPayCode() {
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, "请输入手机号码");
			return;
		} else if (!PhoneUtils.isMobileNumber(phone)){
			Toast.makeText(this, "不是有效的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(code)) {

			ToastUtils.show(this, "验证码不能为空");
			return;
		}

		String jsonReq = null;

		try {
			jsonReq = new RequestBuilder().put("Id", userInfo.getId())
					.put("Phone", phoneEdit.getText().toString().trim())
					.put("Code", codeEdit.getText().toString().trim()).build()
					.toJson();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Disabled before posting to block repeat taps while the request runs. Only
		// PwdResetCallback can see the outcome.
		resetButton.setEnabled(false);

		httpClient.postJson("https://api.payapp.example/api/v1/PersonalCenter/RestPayCode", jsonReq,
				new PwdResetCallback(this,
						this));
	}

	public void startCountdown() {
		countdownTimer = new Timer();
		countdownTask = new CountdownTask(this);// 发送验证码后倒计时显示
		// The single-argument delay makes this a one-shot run after one second. The Timer does not
		// repeat it.
		countdownTimer.schedule(countdownTask, 1000);
	}

	/**
	 * Requires startCountdown to have run first, because countdownTimer starts as null.
	 */
	public void stopCountdown() {
		countdownTimer.cancel();
		countdownSeconds = 60;
		sendCodeButton.setText("获取验证码");
		sendCodeButton.setClickable(true);

	}



}
