/*
 * Startup hooks that LoginPresenter calls, exactly one per start.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

/**
 * 登录界面
 */
public interface LoginView {

    boolean isLoggedIn();

    void loginIm();

    void goToLogin();

    /** 用缓存的自动登录凭证刷新用户信息，之后登录即时通讯 */
    void autoLogin(String autoKey);
}
