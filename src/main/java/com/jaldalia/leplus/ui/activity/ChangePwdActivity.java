/*
 * Lets the signed-in user change their password. A single TextWatcher on all three fields caches
 * their text and enables the submit button only when all are non-empty. Tapping submit runs
 * submitPassword, which validates the cached values, encodes both passwords with CryptoUtils and
 * posts them with the user id to the UpdatePwd endpoint, handing the result to ChangePwdCallback.
 * logout passes sign-out to ImLoginHelper.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.utils.CryptoUtils;
import com.jaldalia.leplus.utils.ToastUtils;

public class ChangePwdActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {
	private static final String TAG = ChangePwdActivity.class.getSimpleName();
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;

	private HttpManager requestManager = HttpManager.getInstance();
	private UserInfo userInfo;
	/**
	 * These hold the last values read in afterTextChanged and are null until the first edit;
	 * TextUtils.isEmpty treats null as empty.
	 */
	private String oldPwd;
	private String newPwd;
	private String confirmPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		userInfo = UserInfo.getInstance();
		oldPwdInput = (EditText) findViewById(R.id.old_pwd_edit_text);
		newPwdInput = (EditText) findViewById(R.id.new_pwd_edit_text);
		confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_edit_text);
		submitButton = (Button) findViewById(R.id.sumbit_button);
		oldPwdInput.addTextChangedListener(this);
		newPwdInput.addTextChangedListener(this);
		confirmPwdInput.addTextChangedListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 提交密码修改
	 */
	private void submitPassword() {

		// Checks run old, new, confirm, each for empty and then for length 6 to 16, followed by
		// the new and confirm match; the first failure shows a toast and returns. Example: old
		// password 12345 passes the empty check and stops at the six-character rule.
		if (TextUtils.isEmpty(oldPwd)) {
			ToastUtils.show(this, "原密码不能为空");
			return;
		}

		if (oldPwd.length() < 6) {
			ToastUtils.show(this, "原密码长度不能少于6位");
			return;
		}

		if (oldPwd.length() > 16) {
			ToastUtils.show(this, "原密码长度不能多于16位");
			return;
		}

		if (TextUtils.isEmpty(newPwd)) {
			ToastUtils.show(this, "新密码不能为空");
			return;
		}
		if (newPwd.length() < 6) {
			ToastUtils.show(this, "新密码长度不能少于6位");
			return;
		}

		if (newPwd.length() > 16) {
			ToastUtils.show(this, "新密码长度不能多于16位");
			return;
		}

		if (TextUtils.isEmpty(confirmPwd)) {
			ToastUtils.show(this, "确认新密码不能为空");
			return;
		}

		if (confirmPwd.length() < 6) {
			ToastUtils.show(this, "确认新密码长度不能少于6位");
			return;
		}

		if (confirmPwd.length() > 16) {
			ToastUtils.show(this, "确认新密码长度不能多于16位");
			return;
		}

		if (!newPwd.equals(confirmPwd)) {
			ToastUtils.show(this, "两次输入的密码不一样");
			return;
		}



		String body = null;
		try {
			body = new RequestBuilder()
					.put("Id", userInfo.getId())
					.put("OldPwd", CryptoUtils.encode(oldPwd))
					.put("AccountPwd", CryptoUtils.encode(newPwd)).build().toJson();
		} catch (Exception e) {
			e.printStackTrace();
		}

		requestManager.postJson("https://api.shop.example/api/v1/PersonalCenter/UpdatePwd", body,
				new ChangePwdCallback(this, this));
	}

	/**
	 * Package-visible so other classes in the package can start sign-out; LogoutCallback is bound
	 * to this activity.
	 */
	final void logout() {
		ImLoginHelper.logout(new LogoutCallback(this));
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Editable is only the field just edited; when it is cleared the button is disabled
		// without rereading the others, and the cached strings keep their earlier values.
		if (editable.length() > 0) {
			oldPwd = oldPwdInput.getText().toString().trim();
			newPwd = newPwdInput.getText().toString().trim();
			// Only confirmPwd is left untrimmed, so new abc123 with confirm "abc123 " fails the
			// equality check in submitPassword.
			confirmPwd = confirmPwdInput.getText().toString();
			submitButton.setEnabled(oldPwd.length() > 0 && newPwd.length() > 0
					&& confirmPwd.length() > 0);
		} else {
			submitButton.setEnabled(false);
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
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.sumbit_button:
			submitPassword();
			break;
		}

	}
}
