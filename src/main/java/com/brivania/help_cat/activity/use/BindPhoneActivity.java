/*
 * Drives a screen that links a phone number to an account, in one of two modes chosen by an intent
 * flag. Three text watchers copy the phone number and two passwords into fields and re-evaluate
 * the submit button after each edit. The submit click checks the phone format and hands everything
 * to the presenter. Requesting a code primes a 60-second relabelling of the code button, but the
 * countdown only runs once the presenter reports that the code was sent. On success the presenter
 * calls showWeChatLogin, which either saves the session and closes every tracked activity, or, in
 * withdrawal mode, posts a bus event and closes only this screen.
 */
package com.brivania.help_cat.activity.use;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import client.xiudian_overseas.base.app.AppComponents;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.MessageCodeModel;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.model.bus.BindPhoneBus;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.presenter.BindPhonePresenter;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.SimpleTextWatcher;
import com.brivania.help_cat.view.LoginCodeView;
import com.brivania.help_cat.widget.ClearWriteEditText;

public class BindPhoneActivity extends ImMvpActivity<LoginCodeView, BindPhonePresenter> implements LoginCodeView, View.OnClickListener {

    @BindView(R.id.ivBindPhoneClose)
    ImageView ivBindPhoneClose;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.login_userName)
    ClearWriteEditText login_userName;

    @BindView(R.id.login_passWord)
    ClearWriteEditText login_passWord;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    private String phoneNumber; // 手机号
    private String loginPassword; // 登录密码
    private String bindPassword; // 绑定密码
    private int countdownSeconds; // 倒计时秒数
    private String userId;
    private boolean isWithdrawalBind = false;

    @BindView(R.id.bind_phone_passWord)
    ClearWriteEditText bind_phone_passWord;

    @Override
    public void initViews() {
        super.initViews();

        setStatusBarColor2(R.color.white);

        // Registering with AppComponents lets finishAllActivities close this screen along with the
        // rest after a login.
        AppComponents.Companion.getInstance().addActivity(BindPhoneActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("UserId");
            // Without this extra, isWithdrawalBind keeps its false default and the screen runs in
            // login mode; userId stays null if "UserId" is absent.
            if (intent.hasExtra("isWithdrawalBindPhone")) {
                isWithdrawalBind = intent.getBooleanExtra("isWithdrawalBindPhone",false);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        ivBindPhoneClose.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Each watcher stores its trimmed text in a field and then calls updateLoginButton, so the
        // fields always hold the latest input.
        login_userName.addTextChangedListener(new PhoneNumberWatcher());
        login_passWord.addTextChangedListener(new LoginPasswordWatcher());
        bind_phone_passWord.addTextChangedListener(new BindPhoneActivity.BindPasswordWatcher());
    }


    /**
     * 登录按钮状态更新
     */
    private void updateLoginButton() {
        // TextUtils.isEmpty treats null and "" alike, so a field never typed in counts as empty
        // and the button stays disabled.
        if (!TextUtils.isEmpty(loginPassword) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(bindPassword)) {
            btn_login.setEnabled(true);
            btn_login.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        } else {
            btn_login.setEnabled(false);
            btn_login.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_text_333333));
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivBindPhoneClose) {
            finish();
        } else if (viewId == R.id.btn_login) {
            // Passwords are not rechecked here because updateLoginButton disables the button
            // whenever either one is empty; only the phone number's format still needs validating.
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("请输入手机号码");
                return;
            }
            if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                showToast("请输入正确手机号码");
                return;
            }
            // 执行绑定手机号逻辑
            presenter.bindPhone(this, userId, phoneNumber, loginPassword, isWithdrawalBind ? "2" : "1", bindPassword);
        } else if (viewId == R.id.tv_get_code) {
            if (TextUtils.isEmpty(phoneNumber)) {
                showToast("请输入手机号码");
                return;
            }
            if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                showToast("请输入正确手机号码");
                return;
            }
            // The counter is primed before the request, but nothing ticks until showMessageCode
            // receives a success code.
            countdownSeconds = 60;
            presenter.getBindVerifyCode(this, phoneNumber);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick with what == 1 decrements the counter and reposts itself one second later.
            // Starting from 60, the first tick shows 59s and the sixtieth shows 0s. The next tick
            // finds 0 and re-enables the button, about 60 seconds after the first tick. The button
            // stays disabled during the run, so its click cannot restart the count midway.
            if (msg.what == 1) {
                if (countdownSeconds > 0) {
                    countdownSeconds--;
                    Message message = new Message();
                    message.what = 1;
                    countdownHandler.sendMessageDelayed(message, 1000);
                    tv_get_code.setText("重新获取(" + String.valueOf(countdownSeconds) + "s)");
                    tv_get_code.setTextColor(getResources().getColor(R.color.color_hint));
                    tv_get_code.setEnabled(false);
                } else {
                    tv_get_code.setText("重新获取");
                    tv_get_code.setEnabled(true);
                    tv_get_code.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 电话号码 监听器
     */
    private class PhoneNumberWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // All spaces are removed, not only those at the ends, so the value passed to
            // isPhoneNumber and the presenter has no spacing.
            phoneNumber = s.toString().trim().replaceAll(" ", "");
            updateLoginButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PhoneUtils.formatPhoneNumber(login_userName, s, start, before);
        }
    }

    /**
     * 登录密码
     */
    private class LoginPasswordWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            loginPassword = s.toString().trim();
            updateLoginButton();
        }
    }

    /**
     * 绑定密码
     */
    private class BindPasswordWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            bindPassword = s.toString().trim();
            updateLoginButton();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }


    @Override
    public void showCountdown(int remainingTime) {
        showError(remainingTime);
    }

    @Override
    public void showMessageCode(MessageCodeModel messageCodeModel) {
        // A code of 1 means the code was sent. Any other code only shows the server message and
        // leaves the button and counter untouched.
        if (messageCodeModel.getCode() == 1) {
            showToast("验证码已发送");
            Message message = Message.obtain();
            message.what = 1;
            // Clearing queued ticks first keeps a second success from starting another chain. Two
            // chains would each decrement the counter and make it count down twice as fast.
            countdownHandler.removeMessages(1);
            countdownHandler.sendMessage(message);
        } else {
            showToast(messageCodeModel.getMsg());
        }
    }

    @Override
    public void showWeChatLogin(WXLoginBeen bean) {
        Log.e("TAG", "BindPhoneActivity doLoginSuccess");
        // In login mode both branches end the same way: they start LoginJgService with the user
        // id, post LoginResultBus(true) and finish all tracked activities. The first-login branch
        // inlines what loginAndGoHome does.
        if (!isWithdrawalBind) {
            SessionUtils.saveToken(bean.getData().getToken());
            SessionUtils.saveWxLoginUserInfo(bean);
            boolean isFirstLogin = bean.getData().getUserInfo().isNewReg();
            String userId = bean.getData().getUserInfo().getId() + "";

            showToast("登录成功");
            // Records "IsSetPassword" as "1" in the "newxzk" preferences store before the screen
            // is left.
            SPUtils.getInstance("newxzk").put("IsSetPassword", "1");

            if (isFirstLogin) {
                Intent intent = new Intent(context, LoginJgService.class);
                intent.putExtra("UserId", "" + userId);
                startService(intent);
                EventBus.getDefault().post(new LoginResultBus(true));
                AppComponents.Companion.getInstance().finishAllActivities();
            } else {
                loginAndGoHome(bean.getData().getUserInfo().getId() + "", bean.getData().getUserInfo().getId() + "");
            }
        } else {
            showToast("绑定成功");
            setCodeSent(true);
        }
    }

    /**
     * Starts LoginJgService with s as the UserId extra, announces the login over EventBus and
     * closes every activity registered with AppComponents, including this one.
     */
    private void loginAndGoHome(String s, String bean) {
        Intent intent = new Intent(context, LoginJgService.class);
        intent.putExtra("UserId", "" + s);
        startService(intent);
        EventBus.getDefault().post(new LoginResultBus(true));
        AppComponents.Companion.getInstance().finishAllActivities();
    }

    @Override
    public void setCodeSent(boolean b) {
        // Does nothing when b is false or outside withdrawal mode.
        if (b && isWithdrawalBind) {
            EventBus.getDefault().post(new BindPhoneBus(true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops the handler from updating tv_get_code after the activity is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
