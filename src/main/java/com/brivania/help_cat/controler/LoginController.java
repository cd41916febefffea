/*
 * Wraps login persistence: saveUserLogin passes the login model and the caller's Realm to
 * UserUtils. The click handler reads the view id but takes no action, so no click here has any
 * effect.
 */
package com.brivania.help_cat.controler;

import android.content.Context;
import android.view.View;

import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.UserUtils;

import io.realm.Realm;

/**
 * 登录业务逻辑等
 */
public class LoginController implements View.OnClickListener {

    private static final String logTag = LoginController.class.getSimpleName();

    public LoginController(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * 保存用户信息
     */
    public void saveUserLogin(UserLoginModel user, Realm realm) {
        UserUtils.saveLoginUserInfo(user, realm);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
