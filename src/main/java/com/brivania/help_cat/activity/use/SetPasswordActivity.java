/*
 * Serves two flows on one screen. Opened with a "UserId" extra, it sets a first password through a
 * separately attached SetPwdPresenter, then completes the login. Opened without it, it changes the
 * password through the base PasswordPresenter. The "IsSetPassword" flag in the "newxzk"
 * preferences decides whether an old password is asked for, and both success paths set that flag.
 */
package com.brivania.help_cat.activity.use;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.presenter.PasswordPresenter;
import com.brivania.help_cat.presenter.SetPwdPresenter;
import com.brivania.help_cat.view.BooleanResultView;
import com.brivania.help_cat.view.PasswordView;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;

import client.xiudian_overseas.base.app.AppComponents;

/**
 * Opened with "UserId" by a login that reports no password (loginStatus -3): sets the first
 * password, then finishes the login. Opened without it (from the settings): changes the password,
 * asking for the old one when the account has one.
 */
public class SetPasswordActivity extends ImMvpActivity<PasswordView, PasswordPresenter> implements PasswordView, BooleanResultView {
    /**
     * This second presenter is not managed by the base class, so it is attached in initViews and
     * detached in onDestroy.
     */
    private final SetPwdPresenter setPwdPresenter = new SetPwdPresenter();
    private EditText etOldPwd;
    private EditText etPwd;
    private EditText etRePwd;
    private boolean afterLogin;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setPwdPresenter.attachView(this);
        // Only the presence of the extra matters; its value is not read here.
        afterLogin = getIntent().hasExtra("UserId");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etPwd = findViewById(R.id.et_pwd);
        etRePwd = findViewById(R.id.et_re_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText(afterLogin ? "设置密码" : "修改密码");
        // Any non-empty stored value counts as "has a password".
        boolean hasPwd = !TextUtils.isEmpty(SPUtils.getInstance("newxzk").getString("IsSetPassword"));
        // The old-password field shows only when changing an existing password; when it is hidden,
        // its text is still read and passed on submit.
        etOldPwd.setVisibility(!afterLogin && hasPwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString().trim();
            String rePwd = etRePwd.getText().toString().trim();
            if (afterLogin) {
                setPwdPresenter.setPassword(pwd, rePwd);
            } else {
                presenter.changePassword(etOldPwd.getText().toString().trim(), pwd, rePwd);
            }
        });
    }

    @Override
    public void showBooleanResult(boolean result) {
        // Completes the login after a first password is set: marks the flag, broadcasts
        // LoginResultBus(true), and tells AppComponents the login succeeded. Both showPwdSet and
        // SetPwdPresenter's result reach this path.
        SPUtils.getInstance("newxzk").put("IsSetPassword", "1");
        showToast("密码设置成功");
        EventBus.getDefault().post(new LoginResultBus(true));
        AppComponents.Companion.getInstance().onLoginSuccess();
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showPwdMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showPwdSet(boolean success) {
        showBooleanResult(success);
    }

    @Override
    public void showPwdChanged(boolean success) {
        // The change path only updates the flag; no login event is posted.
        SPUtils.getInstance("newxzk").put("IsSetPassword", "1");
        showToast("密码修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so that late presenter results do not reach a destroyed
        // view.
        setPwdPresenter.detachView();
        super.onDestroy();
    }
}
