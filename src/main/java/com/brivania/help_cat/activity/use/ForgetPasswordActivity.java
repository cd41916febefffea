/*
 * Resets a password from a phone number, an SMS code and a new password. The get-code button asks
 * the presenter to send a code. The reply body goes to RegisterActivity.onCodeReply, which shows
 * the result and, when a code was sent, starts the 60-second button countdown kept in countDown.
 * The confirm button passes code, phone and password to resetPassword. A result closes this
 * screen; errors come back as a message or a numeric code.
 */
package com.brivania.help_cat.activity.use;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.presenter.ForgotPasswordPresenter;
import com.brivania.help_cat.view.ForgotPasswordView;
import com.hzbangbang.hzb.R;

/**
 * Sets a new password for a registered phone after an SMS code check.
 */
public class ForgetPasswordActivity extends ImMvpActivity<ForgotPasswordView, ForgotPasswordPresenter> implements ForgotPasswordView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private TextView tvGetCode;
    private CountDownTimer countDown;

    @Override
    protected ForgotPasswordPresenter createPresenter() {
        return new ForgotPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        tvGetCode = findViewById(R.id.tv_get_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> presenter.sendVerificationCode(this, phone()));
        findViewById(R.id.btn_sure).setOnClickListener(v ->
                presenter.resetPassword(etCode.getText().toString().trim(), phone(), etPwd.getText().toString().trim()));
    }

    /**
     * Strips spaces only, so "123 4567 8901" is sent as "12345678901"; any other character stays.
     */
    private String phone() {
        return etPhone.getText().toString().replaceAll(" ", "");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCodeSent(String body) {
        // onCodeReply returns null when no code was sent, so countDown can stay null; onDestroy
        // checks for that.
        countDown = RegisterActivity.onCodeReply(this, body, tvGetCode);
    }

    @Override
    public void showRequestError(int code) {
        showError(code);
    }

    @Override
    public void showResetResult(boolean success) {
        // The toast shows and the screen closes whatever value the flag holds.
        showToast("密码已重置，请登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the screen is gone.
        if (countDown != null) countDown.cancel();
        super.onDestroy();
    }
}
