/*
 * Holds a login result: a token, a user id, a status code and a nested user info object.
 */
package com.brivania.help_cat.model.been;

/**
 * loginStatus -1 asks for WeChat binding, -2 for a phone, -3 for a password.
 */
public class WXLoginDataBeen {

    private String token;
    private String userId;
    /**
     * An int that reads 0 when unset, which is none of the three listed codes.
     */
    private int loginStatus;
    /**
     * Null when not set, so reading its fields needs a null check first.
     */
    private WXLoginInfoBeen userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public WXLoginInfoBeen getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(WXLoginInfoBeen userInfo) {
        this.userInfo = userInfo;
    }
}
