/*
 * Changes the pay password in two stages that are driven by the grid input listener. The old
 * password is first checked with the server, and then a new one is entered and confirmed. Both
 * requests encrypt the codes with DesUtils and send the result to callbacks that receive this
 * activity, while awaitingFirstEntry and checkingOldCode track the stage. The title bar's right
 * text opens PayPwdFindActivity for a forgotten password.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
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
 * 修改支付密码
 * 
 * 
 */
public class PayPwdChangeActivity extends BaseActivity implements
		View.OnClickListener {

	// 标题栏提示
	TextView hintView;

	// 支付密码输入框
	GridPasswordView passwordView;

	/**
	 * Singleton fetched in onCreate and used for the Id sent in both requests.
	 */
	private UserInfo userInfo;

	// true while the next full entry is a first entry, not a confirmation
	boolean awaitingFirstEntry = true;

	// true until the old password has been verified
	boolean checkingOldCode = true;

	// 原密码
	String originalPayCode;

	// 新支付密码
	String newPayCode;

	// 是否已经设置过密码
	private boolean hasPayPwd;



	/**
	 * Singleton shared by both requests.
	 */
	private HttpManager httpClient = HttpManager.getInstance();

    //核对原密码的请求
	void checkOriginalPayCode(String originalPayCode) {

		// If encryption throws, the trace is printed and jsonReq stays null when it is posted.
		String jsonReq = null;
		try {
			jsonReq = new RequestBuilder().put("Id", userInfo.getId())
					.put("OriginalPayCode", DesUtils.encrypt(originalPayCode))
					.build().toJson();
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.postJson("https://api.payapp.example/api/v1/PersonalCenter/CheckPayCode", jsonReq,
				new OldPwdVerifyCallback(
						this, this));

	}

	//修改新密码的请求
	void changePayCode(String newPayCode) {

		// The old code comes from the originalPayCode field, not from a parameter, so that field
		// must be set before this is called.
		String jsonReq = null;
		try {
			jsonReq = new RequestBuilder()
					.put("Id", userInfo.getId())
					.put("OriginalPayCode",
							DesUtils.encrypt(originalPayCode))
					.put("PayPwd", DesUtils.encrypt(newPayCode)).build().toJson();
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient
				.postJson("https://api.payapp.example/api/v1/PersonalCenter/ChangePayCode", jsonReq,
						new PwdChangeCallback(this,
								this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.title_left:
			finish();
			break;

		case R.id.title_right:// 打开忘记支付密码界面

			startActivity(new Intent(this, PayPwdFindActivity.class));

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Sets up the views and the grid listener. No request is sent until input arrives.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_pwd_change);

		SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);
		statusBarHelper.setTintColor(getResources().getColor(R.color.color_primary_theme));

		userInfo = UserInfo.getInstance();
		// 是否有设置支付密码
		hasPayPwd = getIntent().getBooleanExtra("isHasPayPwd", true);

		new TitleBarBuilder(this).setTitle("修改支付密码")
				.setLeftImage(R.drawable.icon_return).setLeftClickListener(this).setRightText("忘记密码")
				.setRightClickListener(this).build();

		hintView = (TextView) findViewById(R.id.pwd_hint);
		// The first stage always asks for the old password.
		hintView.setText("请输入原支付密码");
		passwordView = (GridPasswordView) findViewById(R.id.gv_pwd_finish);
		passwordView.setOnPasswordChangedListener(new PayPwdChangeInputListener(
				this));

	}

}
