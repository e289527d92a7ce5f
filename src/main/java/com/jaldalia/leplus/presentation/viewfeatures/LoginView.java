package com.jaldalia.leplus.presentation.viewfeatures;

/**
 * 登录界面
 */
public interface LoginView {

    boolean isLoggedIn();

    void loginIm();

    void goToLogin();
}
