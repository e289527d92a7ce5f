/*
 * Chooses one of three startup paths from the view's login state and the cached auto-login key.
 */
package com.jaldalia.leplus.presentation.presenter;

import android.text.TextUtils;

import com.jaldalia.leplus.presentation.viewfeatures.LoginView;

/**
 * 启动时的登录流程：已有用户就先用自动登录凭证刷新缓存，再登录即时通讯，否则进入登录界面
 */
public class LoginPresenter {

    private LoginView view;
    private String autoKey;

    public LoginPresenter(LoginView view, String autoKey) {
        this.view = view;
        this.autoKey = autoKey;
    }

    public void start() {
        if (!view.isLoggedIn()) {
            view.goToLogin();
        } else if (TextUtils.isEmpty(autoKey)) {
            view.loginIm();
        } else {
            view.autoLogin(autoKey);
        }
    }
}
