package com.brivania.help_cat.activity.use.bridge;

/**
 * What a login screen offers the code that drives it: a message, the step after a successful
 * login, an error code and the loading state.
 */
public interface ActivityBridge {
    void showMessage(String message);

    void startPushAndFinish();

    void onError(int code);

    void setLoading(boolean active);
}
