/*
 * Screen with an amount field and five pay buttons that reuses the charge URL and the JSON POST
 * helper from PayOrderActivity. CurrencyTextWatcher gets this activity and reacts to edits of the
 * amount field. currentAmount starts as an empty string, and showMessage shows a simple titled
 * alert.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;

import java.io.IOException;

/**
 * Ping++ 客户端示例：输入金额，SdkRequestTask 向 CHARGE_URL 请求 charge
 */
public class ClientSDKActivity extends BaseActivity {

	/**
	 * The value is copied once, when the class initialises, so a later change to
	 * PayOrderActivity.CHARGE_URL is not seen here.
	 */
	static String CHARGE_URL = PayOrderActivity.CHARGE_URL;

	EditText amountEditText;
	String currentAmount = "";
	Button firstPayButton;
	Button secondPayButton;
	Button thirdPayButton;
	Button fourthPayButton;
	Button fifthPayButton;

	/**
	 * Delegates directly to PayOrderActivity.postJson. It declares IOException, which callers must
	 * catch or pass on.
	 */
	static String postJson(String url, String json) throws IOException {
		return PayOrderActivity.postJson(url, json);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_sdk);
		amountEditText = (EditText) findViewById(R.id.amountEditText);
		firstPayButton = (Button) findViewById(R.id.firstPayButton);
		secondPayButton = (Button) findViewById(R.id.secondPayButton);
		thirdPayButton = (Button) findViewById(R.id.thirdPayButton);
		fourthPayButton = (Button) findViewById(R.id.fourthPayButton);
		fifthPayButton = (Button) findViewById(R.id.fifthPayButton);
		// The watcher is attached last, after every view has been found, so the buttons already
		// exist when it first runs.
		amountEditText.addTextChangedListener(new CurrencyTextWatcher(this));
	}

	/**
	 * The two messages are joined by a newline. The OK button has a null listener, so tapping it
	 * just dismisses the dialog.
	 */
	void showMessage(String title, String msg1, String msg2) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg1 + "\n" + msg2)
				.setPositiveButton("OK", null).show();
	}
}
