/*
 * Registration with phone, SMS code and password. The get-code button asks the presenter to send a
 * code, and the static onCodeReply, which ForgetPasswordActivity also uses, handles the reply.
 * Register runs only inside SafetyChecker's callback, which supplies an extra value. That value
 * goes to the presenter together with the install data captured from ShareTrace when this screen
 * opens. A successful register shows a toast and closes the screen.
 */
package com.brivania.help_cat.activity.use;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.MessageCodeModel;
import com.brivania.help_cat.model.json.sign.RegisterBeen;
import com.brivania.help_cat.presenter.RegisterPresenter;
import com.brivania.help_cat.utils.check.SafetyChecker;
import com.brivania.help_cat.view.RegisterView;
import com.hzbangbang.hzb.R;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

/**
 * Register with phone, SMS code and password; once registered the user logs in on the login
 * screen this one was opened from.
 */
public class RegisterActivity extends ImMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private TextView tvGetCode;
    private CountDownTimer countDown;
    /**
     * Starts empty and is filled only if ShareTrace answers; a register sent before that, or after
     * onError, passes "".
     */
    private String installData = "";

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText("注册账号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        tvGetCode = findViewById(R.id.tv_get_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> presenter.sendVerifyCode(this, phone()));
        findViewById(R.id.btn_register).setOnClickListener(v -> SafetyChecker.INSTANCE.check(this, extra -> {
            presenter.register(etCode.getText().toString().trim(), phone(), etPwd.getText().toString().trim(), installData, extra);
            // The callback's interface expects a return value, and this lambda gives back null.
            return null;
        }));
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                // The whole AppData object is stored as a JSON string.
                installData = JSON.toJSONString(appData);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private String phone() {
        return etPhone.getText().toString().replaceAll(" ", "");
    }

    @Override
    public void onSendCodeSuccess(String body) {
        countDown = onCodeReply(this, body, tvGetCode);
    }

    /**
     * Shows the server's answer to a code request (the whole /user/getCode reply); a sent code
     * starts the 60 s wait of the get-code button.
     */
    static CountDownTimer onCodeReply(ImMvpActivity<?, ?> activity, String body, TextView tvGetCode) {
        MessageCodeModel model = JSON.parseObject(body, MessageCodeModel.class);
        // A reply that parses to no object shows nothing and starts no timer.
        if (model == null) return null;
        // Any code other than 1 shows the server's message and starts no timer.
        if (model.getCode() != 1) {
            activity.showToast(model.getMsg());
            return null;
        }
        activity.showToast("验证码已发送");
        // The button stays disabled until onFinish, which blocks repeated code requests during the
        // countdown.
        tvGetCode.setEnabled(false);
        // Runs 60000 ms and ticks every 1000 ms. The label shows left / 1000 with integer
        // division, so 59400 ms reads "59s". The timer is returned so the caller can cancel it.
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                tvGetCode.setText("重新获取(" + left / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onSendCodeError(int code) {
        showError(code);
    }

    @Override
    public void onRegisterSuccess(RegisterBeen been) {
        showToast("注册成功，请登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is destroyed.
        if (countDown != null) countDown.cancel();
        super.onDestroy();
    }
}
