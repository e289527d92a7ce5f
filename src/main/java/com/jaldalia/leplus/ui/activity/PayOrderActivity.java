/*
 * Shows the payment screen for one order and starts the payment. The launching Intent supplies the
 * order number, amount, preselected channel, remaining seconds and the business logo, and onCreate
 * fills the views from them, starts a one-second countdown and asks the server for the wallet
 * balance. Tapping pay disables the button and then branches on payChannel. Channels 1 and 3 post
 * the order straight away, and channel 4 first checks the balance and the pay-password flag.
 * onActivityResult re-enables the button and routes returning screens: a payment result, a new
 * pay-password flag, a confirmed password that triggers payOrder, or a balance reload.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.pingplusplus.android.Pingpp;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.CircleImageView;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.TimedToast;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 支付页面
 * 
 */

public class PayOrderActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	// 支付金额
	private TextView amountView;

	// 订单号
	private TextView orderNumView;

	TextView noticeView;

	// 实际支付金额，不要格式化
	private String totalAmount;

	// 显示付款剩余时间
	private TextView remainingTimeView;

	/**
	 * Last text that updateCountdown wrote to the countdown view, as "mm:ss" or "hh:mm:ss".
	 */
	private String remainingTimeText;

	// 支付通道编号："1"、"2"、"3"、"4"
	String payChannel = "";

	// 支付方式
	private int payType;

	// 支付倒计时计时器
	private Timer countdownTimer;

	// 倒计时TimerTask
	private  CountdownTimerTask countdownTask;

	// 剩余倒计时，单位，秒
	long remainingSeconds = 10;

	// 显示倒计时文字
	private TextView countdownView;

	//商家logo
	private String businessLogoUrl;
	//商家logo图片
	private CircleImageView businessLogoView;

	/**
	 * Disabled at the start of every onClick so a repeat tap cannot start a second payment. Any
	 * return through onActivityResult enables it again.
	 */
	Button payButton;
	// UI Handler
	Handler handler = new Handler(
			new PayOrderHandlerCallback(this));

	// 订单号
	String orderNum;

	/**
	 * Its checked-change listener is only registered after the preselected button has been checked
	 * in onCreate.
	 */
	private RadioGroup payChannelGroup;

	private static final String CHANNEL_JDPAY_WAP = "jdpay_wap";

	private static final String CHANNEL_BFB = "bfb";

	/**
	 * Channel codes sent to the server as PayChannel and matched in onClick. Code 4 takes the
	 * wallet path with the balance and password checks.
	 */
	private static final String CHANNEL_CODE_1 = "1";

	private static final String CHANNEL_CODE_2 = "2";

	private static final String CHANNEL_CODE_3 = "3";

	private static final String CHANNEL_CODE_4 = "4";// 钱包

	private static final int DEFAULT_PAY_TYPE = 1;

	/**
	 * When true, a successful payment only broadcasts and closes this screen, instead of also
	 * opening OrderDetailActivity.
	 */
	boolean fromOrderDetail;

	// 重新加载钱包余额的请求码
	int balanceRequestCode = 1112;
	// 是否设置了支付密码
	boolean hasPayPwd;

	/**
	 * Wallet balance that onClick compares with totalAmount. Until it is updated it stays at 0.00,
	 * so any positive amount counts as insufficient.
	 */
	BigDecimal balance = new BigDecimal(0).setScale(2,
			BigDecimal.ROUND_HALF_UP);

	private static final String WALLET_TRADE_RECORD_ACTIVITY = "WalletTradeRecordActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_order);

		SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
		statusBarHelper.setStatusBarTintEnabled(true);
		statusBarHelper.setNavigationBarTintEnabled(true);
		statusBarHelper.setTintColor(getResources().getColor(R.color.color_primary_theme));

		// getExtras() must be non-null here. RemainingTime is read as an int and widened into the
		// long field.
		orderNum = getIntent().getExtras().getString("OrderNum");
		totalAmount = getIntent().getExtras().getString("TotalAmount");
		payType = getIntent().getExtras().getInt("payType");
		remainingSeconds = getIntent().getExtras().getInt("RemainingTime");
		businessLogoUrl = getIntent().getStringExtra("BusinessLogo");
		fromOrderDetail = getIntent().getBooleanExtra("isFromOrderDetail",
				false);
		// Maps payType to a channel code and checks the matching radio button. The listener is not
		// registered yet, so payChannel has to be set directly. Any other value leaves payChannel
		// empty, and a tap on pay then only re-enables the button.
		switch (payType) {

		case 1:
			payChannel = CHANNEL_CODE_1;
			((RadioButton) findViewById(R.id.payChannel1)).setChecked(true);
			break;

		case 2:
			payChannel = CHANNEL_CODE_2;
			((RadioButton) findViewById(R.id.payChannel2)).setChecked(true);
			break;

		case 3:
			payChannel = CHANNEL_CODE_3;
			((RadioButton) findViewById(R.id.payChannel3)).setChecked(true);
			break;
		case 4:
			payChannel = CHANNEL_CODE_4;
			((RadioButton) findViewById(R.id.payChannel4)).setChecked(true);
			break;			
		default:
			break;
		}

		Log.e("orderNum", orderNum);
		new TitleBarBuilder(this).setTitle("支付订单").setLeftImage(R.drawable.icon_return)
				.setLeftClickListener(this).build();

		businessLogoView = (CircleImageView)this.findViewById(R.id.icon_order_business);
		amountView = (TextView) findViewById(R.id.amount);
		orderNumView = (TextView) findViewById(R.id.order_num);
		remainingTimeView = (TextView) findViewById(R.id.remaining_time);
		noticeView = (TextView) findViewById(R.id.notice_hint);
		payChannelGroup = (RadioGroup) findViewById(R.id.pay_channel);
		payButton = (Button) findViewById(R.id.pay_money);// 支付按钮
		payButton.setOnClickListener(this);
		// totalAmount is shown exactly as passed in, because onClick later parses the same string
		// with new BigDecimal.
		payButton.setText("确认支付"+totalAmount.toString()+"元");

		payChannelGroup.setOnCheckedChangeListener(this);

		amountView.setText(totalAmount);
		orderNumView.setText(orderNum);

		Picasso.with(PayOrderActivity.this).load(businessLogoUrl)
		.into(businessLogoView);

		//计算支付剩余时间
		countdownView = (TextView) this.findViewById(R.id.remaining_time);
		// Daemon timer, so its thread does not keep the process alive. Tasks run on that thread,
		// not the UI thread.
		countdownTimer = new Timer(true);
		countdownTask = new CountdownTimerTask(this);
		// First run after one second, then once per second until cancelCountdown or onDestroy
		// cancels the timer.
		countdownTimer.schedule(countdownTask, 1000L, 1000L);

		// Fetched on every open, and again whenever a screen started with balanceRequestCode
		// returns OK.
		loadBalance();
	}

	/**
	 * Formats remainingSeconds as a clock, for example 3725 gives 1 h, 2 min, 5 s, shown as
	 * "01:02:05", while 125 gives "02:05". At zero or below it shows the expiry text and stops the
	 * countdown.
	 */
	final void updateCountdown() {

		if ( remainingSeconds <= 0 ){
			countdownView.setText("支付时间到期");

			cancelCountdown();
		}else{

			// Hours are not capped at 24: 90000 seconds gives hour 25.
			long hour = remainingSeconds / 3600;
			long minute = remainingSeconds % 3600 / 60;
			long second = remainingSeconds % 3600 % 60;
			String hourText = hour < 10 ? "0" + hour : "" + hour;
			String minuteText = minute < 10 ? "0" + minute : "" + minute;
			String secondText = second < 10 ? "0" + second : "" + second;

			// The hour part is dropped whenever it is below one hour.
			if ( hourText.equals("00")){
				remainingTimeText = minuteText + ":" + secondText;
			}else {
				remainingTimeText = hourText + ":" + minuteText + ":" + secondText;
			}

			countdownView.setText(remainingTimeText);
		}

	}

	/**
	 * Nulls both fields after cancelling them, so a second call does nothing.
	 */
	private void cancelCountdown() {

		if ( null != countdownTimer){
			countdownTimer.cancel();
			countdownTimer = null;
		}

		if ( null != countdownTask ){
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Runs before the resultCode check, so even a cancelled or failed return makes the pay
		// button tappable again.
		payButton.setEnabled(true);
		if (resultCode == Activity.RESULT_OK) {
			// 支付页面返回处理
			if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
				// 支付结果
				String result = data.getExtras().getString("pay_result");
				Log.e("result", " result:" + result);

				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				Log.e("errorMsg", " errorMsg:" + errorMsg);
				String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
				Log.e("extraMsg", " extraMsg:" + extraMsg);
				// Shows the result toast first. Only "success" then broadcasts and closes this
				// screen.
				handlePayResult(result, errorMsg, extraMsg);
				// 如果 支付成功，作相应处理
				if ("success".equals(result)) {

					// Both branches send the same two broadcasts. Opening OrderDetailActivity with
					// orderNum is the only difference.
					if (!fromOrderDetail) {
						startActivity(new Intent(this, OrderDetailActivity.class)
								.putExtra("orderNum", orderNum));
						// 发送支付成功广播
						this.sendBroadcast(new Intent("refundOk"));
						this.sendBroadcast(new Intent("intentActionPayOk"));
					} else {
						// 发送支付成功广播
						this.sendBroadcast(new Intent("refundOk"));
						this.sendBroadcast(new Intent("intentActionPayOk"));
					}

					// Closing here keeps the user from paying the same order again.
					this.finish();
				}
			}else if(requestCode == 103){//启动设置支付密码文件返回
				// Reads the flag from the returned Intent and defaults to false, so the next
				// wallet tap asks for a password again if it is missing.
				hasPayPwd = data.getBooleanExtra("isPwd", false);

			} else if (requestCode == 1069) {// 启动确认支付密码页面返回
				// 1069 is the request code used when ConfirmPayPwdActivity is started from the
				// wallet branch, so an OK return goes straight to payOrder.
				payOrder();// 支付订单

			} else if (requestCode == balanceRequestCode) {
				// 重新加载余额
				loadBalance();
			}

		}
	}

	/**
	 * Blocking POST of a JSON body with a new OkHttpClient on each call. execute() waits for the
	 * response, so it must not run on the main thread.
	 */
	static String postJson(String url, String json) throws IOException {
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, json);
		Request request = new Request.Builder().url(url).post(body)
				.build();
		OkHttpClient httpClient = new OkHttpClient();
		okhttp3.Response response = httpClient.newCall(request).execute();

		return response.body().string();

	}

	/**
	 * Keeps payChannel in step with the checked radio button. Unknown ids leave the previous
	 * value.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.payChannel1:

			payChannel = CHANNEL_CODE_1;
			break;

		case R.id.payChannel2:

			payChannel = CHANNEL_CODE_2;
			break;

		case R.id.payChannel3:

			payChannel = CHANNEL_CODE_3;
			break;
		case R.id.payChannel4:

			payChannel = CHANNEL_CODE_4;
			break;	
		default:

			break;
		}
		Log.i("PayOrderActivity", "选择完后的PayChannel:" + payChannel);
	}

	static String CHARGE_URL = "http://203.0.113.10/demo/charge";

	/**
	 * Sends the account id, order number and current payChannel. The result goes to
	 * PayChargeCallback, which gets this activity in both constructor arguments.
	 */
	private void payOrder() {

		String jsonReq = new RequestBuilder().put("AccountId",
				UserInfo.getInstance().getId()).put("Orderno", orderNum)
				.put("PayChannel", payChannel).build().toJson();

		Log.e("pay jsonReq", jsonReq);

		HttpManager.getInstance().postJson("https://api.payapp.example/api/v1/Order/Pay4Order",
				jsonReq, new PayChargeCallback(
						this, this));

	}

	/**
	 * Posts only the account id. PayOrderBalanceCallback handles the response.
	 */
	private void loadBalance() {

		String jsonReq = new RequestBuilder().put("AccountId",
				UserInfo.getInstance().getId()).build().toJson();
		HttpManager.getInstance().postJson("https://api.payapp.example/api/v1//PersonalCenter/MyBalance",
				jsonReq,
				new PayOrderBalanceCallback(this,
						this));
	}

	/**
	 * Builds a multi-line log entry and leaves out empty or null messages.
	 */
	public void logPayResult(String title, String errorMsg, String extraMsg) {
		// 显示支付页面返回的信息
		String text = "title: " + title; // msg 中字符串在 ping++ 错误文档有说明
		if (errorMsg != null && errorMsg.length() != 0) {
			text += "\nerrorMsg: " + errorMsg;
		}
		if (extraMsg != null && extraMsg.length() != 0) {
			text += "\nextraMsg: " + extraMsg;
		}

		Log.e("payRes", text);
	}

	/**
	 * Maps the four known result strings to toasts, and other values show nothing. result must be
	 * non-null because a switch on a null String throws NullPointerException.
	 */
	public void handlePayResult(String result, String errorMsg, String extraMsg) {
		String text = result; // msg 中字符串在 ping++ 错误文档有说明
		if (errorMsg != null && errorMsg.length() != 0) {
			text += "\n" + errorMsg;
		}
		if (extraMsg != null && extraMsg.length() != 0) {
			text += "\n" + extraMsg;
		}

		switch (result) {
		case "success":
			TimedToast.showToast(this, "支付成功", Toast.LENGTH_SHORT);
			break;

		case "fail":// 支付失败
			TimedToast.showToast(this, "对不起！支付失败！", Toast.LENGTH_SHORT);
			break;

		case "cancel":
			TimedToast.showToast(this, "您取消了支付！", Toast.LENGTH_SHORT);
			break;

		case "invalid":
			TimedToast.showToast(this, "对不起！支付无效！", Toast.LENGTH_SHORT);
			break;
		}
	}

	/**
	 * Disables the pay button at once. Each path that stays on this screen without a request or a
	 * started screen enables it again.
	 */
	@Override
	public void onClick(View v) {
		payButton.setEnabled(false);
		switch (v.getId()) {
		case R.id.pay_money:
			// 点击支付按钮,支付订单
			if (!payChannel.equals("")) {

				Log.i("PayOrderActivity", "选择payChannel" + payChannel);

				switch (payChannel) {

				case CHANNEL_CODE_1:

					payOrder();

					break;

				// Channel 2 sends nothing and only re-enables the button.
				case CHANNEL_CODE_2:
					payButton.setEnabled(true);
					break;

				case CHANNEL_CODE_3:

					payOrder();
					break;

				case CHANNEL_CODE_4:

					// Compares exact decimal values, for example a balance of 20.00 against an
					// amount of "25.5" is below, so the recharge dialog is shown.
					if(balance.compareTo(new BigDecimal(totalAmount)) < 0){

						showInsufficientBalanceDialog();
						payButton.setEnabled(true);
					}else{

						// Without a pay password the dialog is shown and the button stays
						// disabled. The confirmation screen's return re-enables it through
						// onActivityResult.
						if(!hasPayPwd){

							showSetPayPwdDialog();
						}else{
							Intent confirmPayPwdIntent = new Intent(this,
									ConfirmPayPwdActivity.class);
							// The request code 1069 links this launch to the payOrder call in
							// onActivityResult.
							startActivityForResult(confirmPayPwdIntent, 1069);
						}												
					}
					break;

				default:
					break;
				}
			} else {
				payButton.setEnabled(true);
			}
			break;
		case R.id.title_left:

			this.finish();

			break;

		default:
			break;
		}
	}

	/**
	 * Dialog over the common layout with recharge and cancel listeners. Both listeners get this
	 * activity and the dialog.
	 */
	private void showInsufficientBalanceDialog() {

		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_style_common);

		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_title);
		dialogText.setText(getString(R.string.hint_insufficient_balance));

		Button sureButton = (Button) dialog.findViewById(R.id.btn_dialog_sure);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_dialog_cancel);

		sureButton.setOnClickListener(new WalletRechargeClickListener(this,
				dialog));

		cancelButton.setOnClickListener(new InsufficientBalanceCancelListener(this,
				dialog));

		// Centres the dialog vertically.
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
	}

	// 显示设置支付密码窗口
	private void showSetPayPwdDialog() {

		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_style);

		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_title);
		dialogText.setText("还没有支付密码，是否前往设置？");

		Button sureButton = (Button) dialog.findViewById(R.id.btn_dialog_sure);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_dialog_cancel);

		sureButton
				.setOnClickListener(new PayPwdSetClickListener(this, dialog));

		cancelButton.setOnClickListener(new DialogCancelClickListener(this,
				dialog));

		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// Runs on any dismissal, whether from a button or the back key.
		dialog.setOnDismissListener(new PayDialogDismissListener(this));
		dialog.show();
	}

	/**
	 * Cancels the timer so no more ticks fire after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}
}
