/*
 * Signs the user in before opening the home screen. Once phone-state permission is granted,
 * startLogin sets up the IM SDK, loads cached user data and starts a LoginPresenter built with
 * this activity as its view and the cached auto-login key. The LoginView methods here send that
 * key to the server, open the login screen, or sign in to the IM service. The IM sign-in reports
 * back through this activity's TIMCallBack methods, which open HomeActivity on success, and on
 * error show a relogin dialog or the login screen.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.umeng.analytics.MobclickAgent;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.presentation.core.ImSdkSetup;
import com.jaldalia.leplus.presentation.presenter.LoginPresenter;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.presentation.event.ImEventListeners;
import com.jaldalia.leplus.presentation.viewfeatures.LoginView;
import com.jaldalia.leplus.ui.customview.NotifyDialog;
import com.jaldalia.leplus.utils.MessageNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements TIMCallBack, LoginView {
    private final int initialValue = 0;
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Links goToLogin to its branch in onActivityResult.
     */
    private int requestLogin = 100;
    LoginPresenter loginPresenter;

    /**
     * The order matters: the SDK and its listeners are set up and the cached user is loaded before
     * the presenter is built, because the presenter takes the auto-login key from that cache.
     */
    private void startLogin() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // Log level saved in preferences, defaulting to DEBUG's ordinal.
        int loglvl = sharedPreferences.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        ImSdkSetup.init(getApplicationContext(), loglvl);
        ImEventListeners.init();

        // 尝试从缓存获取userInfo
        UserInfo.getInstance().getCache(getApplicationContext());

        loginPresenter = new LoginPresenter(this, UserInfo.getInstance().getAutoKey());
        loginPresenter.start();
    }

    @Override
    public boolean isLoggedIn() {
        // True once the cached user has an id; this does not reflect the IM session.
        return UserInfo.getInstance().getId() != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the login screen closes the splash; any other result goes on to the IM
        // sign-in.
        if (requestLogin == requestCode) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                loginIm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 进入页面后进入登录页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            startLogin();
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter = null;
        }
    }

    /**
     * Failure path of the IM sign-in started in loginIm. Code 6208 shows the kick_logout message
     * in a dialog and leaves the next step to ReloginCallback. Any other code shows a toast and
     * opens the login screen.
     */
    @Override
    public void onError(int i, final String s) {
        Log.e(TAG, "login error : code " + i + " " + s);
        switch (i) {
            case 6208:
                Log.e("splash login", "login error : 离线状态下被其他终端踢下线 " + i + " " + s);
                NotifyDialog notifyDialog = new NotifyDialog();
                notifyDialog.showMessage(getString(R.string.kick_logout), getSupportFragmentManager(), new ReloginCallback(this));

                break;
            default:
                Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                goToLogin();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 0:
                // An interrupted request gives no results, which counts as a refusal
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLogin();
                } else {
                    Toast toast = Toast.makeText(this,
                            getString(R.string.need_permission), Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Success path of the IM sign-in: notification and message-event handling are set up,
     * analytics records the sign-in under the user id, and the splash is replaced by HomeActivity.
     */
    @Override
    public void onSuccess() {
        Log.i(TAG, "login succeed");
        MessageNotifier.getInstance();
        MessageEvent.init();

        MobclickAgent.onProfileSignIn(UserInfo.getInstance().getId());

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginIm() {
        ImLoginHelper.
                login(UserInfo.getInstance().getId(),
                        UserInfo.getInstance().getUserSig(),
                        this
                );
    }


    /**
     * Sends the stored auto-login key to the server. The reply is handled by AutoLoginCallback,
     * not here.
     */
    @Override
    public void autoLogin(String autoKey) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("AutoKey", autoKey);
            jsonObject.put("deviceType", 2);
            Log.i(TAG, "auto login request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson("https://api.service.example/api/v1/Account/AutoLogin", jsonObject.toString(), new AutoLoginCallback(this, this));
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(intent, requestLogin);
    }
}
