/*
 * Sets a first pay password. The grid input listener drives entry and confirmation with
 * awaitingFirstEntry, and setPayCode posts the DES-encrypted code to the server with
 * PayPwdSetCallback. loadWallet posts the account id and gives the reply to
 * PayPwdSetWalletCallback. The screen reuses the change-password layout, and onCreate leaves
 * hintView's text untouched.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.DesUtils;

/**
 * 设置新密码
 * 
 * 
 */
public class PayPwdSetActivity extends BaseActivity implements View.OnClickListener {

	TextView hintView;

	GridPasswordView passwordView;

	/**
	 * Taken from UserInfo in onCreate, so setPayCode and loadWallet need onCreate to have run.
	 */
	private UserInfo userInfo;

	// 支付码
	String payCode;

	// true while the next full entry is the first of the two
	boolean awaitingFirstEntry = true;

	private boolean cancelled;

	private boolean confirmed;

	// 获取接口请求单例类
	private HttpManager httpClient = HttpManager.getInstance();



	// 设置支付码
	void setPayCode(String payCode) {

		// If encryption throws, the trace is printed and jsonReq stays null when it is posted.
		String jsonReq = null;
		try {
			jsonReq = new RequestBuilder().put("Id", userInfo.getId())
					.put("PayPwd", DesUtils.encrypt(payCode)).build().toJson();
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.postJson("https://api.payapp.example/api/v1/PersonalCenter/SetPayCode",
				jsonReq, new PayPwdSetCallback(
						this, this));

	}

	// 加载钱包余额
	final void loadWallet() {

		String jsonReq = new RequestBuilder().put("AccountId",
				userInfo.getId()).build().toJson();
		httpClient.postJson("http://api.payapp.example/api/v1/PersonalCenter/MyWallet",
				jsonReq, new PayPwdSetWalletCallback(
						this, this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as PayPwdChangeActivity, so the same pwd_hint and gv_pwd_finish ids are
		// found.
		setContentView(R.layout.activity_pay_pwd_change);

		SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);
		statusBarHelper.setTintColor( getResources().getColor(R.color.color_primary_theme) );

		userInfo = UserInfo.getInstance();

		new TitleBarBuilder(this).setTitle("设置支付密码").setLeftImage(R.drawable.icon_return)
				.setLeftClickListener(this).build();

		hintView = (TextView) findViewById(R.id.pwd_hint);

		passwordView = (GridPasswordView) findViewById(R.id.gv_pwd_finish);
		passwordView.setOnPasswordChangedListener(new PayPwdSetInputListener(this));
	}

}
