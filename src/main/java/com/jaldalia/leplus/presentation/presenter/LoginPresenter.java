package com.jaldalia.leplus.presentation.presenter;

import com.jaldalia.leplus.presentation.viewfeatures.LoginView;

/**
 * 启动时的登录流程：已有用户就登录即时通讯，否则进入登录界面
 */
public class LoginPresenter {

    private LoginView view;

    public LoginPresenter(LoginView view, String autoKey) {
        this.view = view;
    }

    public void start() {
        if (view.isLoggedIn()) {
            view.loginIm();
        } else {
            view.goToLogin();
        }
    }
}
