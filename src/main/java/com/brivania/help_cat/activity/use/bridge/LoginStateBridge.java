package com.brivania.help_cat.activity.use.bridge;

import com.brivania.help_cat.utils.SessionUtils;

/**
 * Checks whether a user is logged in and hands the answer to the callback its caller overrides.
 * Callers name the callback and the start differently; every name below runs the same check.
 */
public abstract class LoginStateBridge {

    public void onResult(boolean isLogin) {
    }

    public void onCheckResult(boolean isLogin) {
    }

    public void onLoginStateChanged(boolean isLogin) {
    }

    public void onPermissionResult(boolean isLogin) {
    }

    public void start() {
        boolean isLogin = SessionUtils.isLoggedIn();
        onResult(isLogin);
        onCheckResult(isLogin);
        onLoginStateChanged(isLogin);
        onPermissionResult(isLogin);
    }

    public void startCheck() {
        start();
    }

    public void register() {
        start();
    }

    public void requestPermissions() {
        start();
    }
}
