/*
 * Runs the phone login screen, where two tabs switch between SMS-code and password entry. Both
 * tabs feed the shared phone and credential fields, and those fields decide whether the login
 * button is enabled. Tapping login requires the agreement checkbox. It then runs a safety check,
 * and the token from that check goes to the presenter together with phone, credential, login type
 * and install-trace data. The presenter answers through the view callbacks: showTitle handles the
 * code request and starts a resend countdown. showSuccess stores the session, starts
 * LoginJgService and hands off to afterLoginSuccess.
 */
package com.brivania.help_cat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import client.xiudian_overseas.base.app.AppComponents;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.App;
import com.brivania.help_cat.activity.use.ForgetPasswordActivity;
import com.brivania.help_cat.activity.use.RegisterActivity;
import com.brivania.help_cat.activity.use.SetPasswordActivity;
import com.brivania.help_cat.activity.use.WXAuthActivity;
import com.brivania.help_cat.activity.use.WXLoginActivity;
import com.brivania.help_cat.activity.use.bridge.ActivityBridge;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.controler.LoginController;
import com.brivania.help_cat.model.MessageCodeModel;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.been.ConfigDataRealBeen;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.presenter.LoginPresenter;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.AppInstallUtils;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.SimpleTextWatcher;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.utils.check.SafetyChecker;
import com.brivania.help_cat.view.TaskResultView;
import com.brivania.help_cat.widget.ClearWriteEditText;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends ImMvpActivity<TaskResultView, LoginPresenter> implements TaskResultView, ActivityBridge {
    @BindView(R.id.liner1)
    LinearLayout liner1;
    @BindView(R.id.login_userName)
    ClearWriteEditText loginUserName;
    @BindView(R.id.login_userLogo)
    ImageView loginUserLogo;
    @BindView(R.id.ll_name_psw)
    LinearLayout llNamePsw;
    @BindView(R.id.login_sms)
    ClearWriteEditText loginSms;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.login_passWord)
    ClearWriteEditText login_passWord;
    @BindView(R.id.login_pswLogo)
    ImageView loginPswLogo;
    @BindView(R.id.login_phone_password)
    ClearWriteEditText login_phone_password;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.new_user)
    TextView newUser;
    @BindView(R.id.tvChatCustomerService)
    TextView tvChatCustomerService;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.translate)
    LinearLayout translate;
    @BindView(R.id.liner2)
    LinearLayout liner2;
    @BindView(R.id.tvLoginUseProtocol)
    CheckBox tvLoginUseProtocol;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivWxLogin)
    ImageView ivWxLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvPasswordLogin)
    TextView tvPasswordLogin;
    @BindView(R.id.viewPasswordLogin)
    View viewPasswordLogin;
    @BindView(R.id.tvSmsLogin)
    TextView tvSmsLogin;
    @BindView(R.id.viewSmsLogin)
    View viewSmsLogin;
    @BindView(R.id.flPasswordLogin)
    FrameLayout flPasswordLogin;
    @BindView(R.id.flSmsLogin)
    FrameLayout flSmsLogin;

    /**
     * Mirrors the agreement checkbox through its change listener; login is refused while this is
     * false.
     */
    private boolean protocolAccepted = false;

    /**
     * Sent to the presenter as the login type: "4" when the password tab is chosen, "1" for the
     * SMS tab, so the default matches the password tab.
     */
    private String loginType = "4";

    private LoginController loginDataHandler;
    private String phone;
    /**
     * Seconds left before a new code may be requested; set to 60 by the get-code click and counted
     * down by countdownHandler.
     */
    private int countdownSeconds;
    /**
     * Holds whichever secret field was edited last, the SMS code or the password, because both
     * SecretTextWatchers write here; switching tabs does not clear it.
     */
    private String credential;
    private String unusedText;
    /**
     * Copied from a successful login response before afterLoginSuccess runs, which branches on it.
     */
    private int loginStatus;
    private String userId;
    private Realm realm;
    private ConfigDataRealBeen configData;
    /**
     * Read by startPushAndFinish as the extra passed to LoginJgService; showSuccess sets it just
     * before that call.
     */
    private String userIdText;

    /**
     * Stays null until the install-trace callback fires, and is sent with the login request as it
     * stands at that moment.
     */
    private String installData;


    /**
     * Enables the button only when both phone and credential are non-empty; the agreement checkbox
     * is checked later, on click.
     */
    private void updateLoginButton() {
        if (TextUtils.isEmpty(credential) || TextUtils.isEmpty(phone)) {
            btnLogin.setEnabled(false);
            btnLogin.setTextColor(ContextCompat.getColor(this, R.color.color_text_333333));
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * A status of -3 opens SetPasswordActivity for the stored userId and shows a prompt to set a
     * password; any other status posts a successful LoginResultBus and notifies AppComponents.
     */
    private void afterLoginSuccess() {
        if (loginStatus == -3) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("UserId", userId);
            startActivity(intent);
            showToast("为了你的资金安全，请设置账户密码");
        } else {
            LoginResultBus loginResultBus = new LoginResultBus(true);
            EventBus.getDefault().post(loginResultBus);
            AppComponents.Companion.getInstance().onLoginSuccess();
        }
    }

    // Counts the resend delay down once a second
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message of type 1 is one tick: while seconds remain it decrements, schedules
            // the next tick one second later and shows the count with the button disabled. For
            // example, a tick at 1 shows 0s, and the next tick finds 0 and re-enables the button.
            // A start value of 60 therefore takes 61 ticks.
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        Message message = new Message();
                        message.what = 1;
                        countdownHandler.sendMessageDelayed(message, 1000);

                        tvGetCode.setText("重新获取(" + String.valueOf(countdownSeconds) + "s)");
                        tvGetCode.setTextColor(getResources().getColor(R.color.color_hint));
                        tvGetCode.setEnabled(false);
                    } else {
                        tvGetCode.setText("重新获取");
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                    break;
            }
        }
    };

    /**
     * Turns the agreement label into two clickable links that each open AC_Web with a fixed URL,
     * and binds the checkbox state to protocolAccepted.
     */
    private void initProtocolText() {
        String protocolText = getResources().getString(R.string.login_protocol_tip);
        SpannableString spannableString = new SpannableString(protocolText);

        ClickableSpan mUseProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AC_Web.class);
                intent.putExtra("url", "https://portal.example/#/1/user-agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan mPrivacyProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, AC_Web.class);
                intent.putExtra("url", "https://portal.example/#/1/privacy-agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 3–12 and 13–19 are fixed character ranges into the resource text, so that text
        // must be at least 19 characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(mUseProtocolSpan, 3, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mPrivacyProtocolSpan, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what lets the spans receive clicks inside the checkbox label.
        tvLoginUseProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginUseProtocol.setHighlightColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
        tvLoginUseProtocol.setText(spannableString);
        tvLoginUseProtocol.setChecked(protocolAccepted);
        tvLoginUseProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolAccepted = isChecked;
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Starts LoginJgService with the user id text, then applies the same post-login branching as a
     * new registration.
     */
    @Override
    public void startPushAndFinish() {
        Intent pintent = new Intent(context, LoginJgService.class);
        pintent.putExtra("UserId", "" + userIdText);
        startService(pintent);
        afterLoginSuccess();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onError(int i) {
        showError(i);
    }

    /**
     * The presenter loads config first; the Realm instance opened here is later used by
     * saveUserLogin and closed in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor2(R.color.white);

        presenter.loadConfig();
        realm = Realm.getDefaultInstance();
    }


    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none run against the views after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the verification-code response: a null parse result is ignored. Code 1 confirms the
     * send and starts the countdown from the 60 set at click time. Any other code shows the
     * server's message.
     */
    @Override
    public void showTitle(String data) {
        MessageCodeModel model = JSON.parseObject(data, MessageCodeModel.class);
        if (model == null) {
            return;
        }
        if (model.getCode() == 1) {
            showToast("验证码已发送");

            Message message = Message.obtain();
            message.what = 1;
            countdownHandler.sendMessage(message);
        } else {
            showToast(model.getMsg());
        }
    }

    /**
     * Shared by both phone fields, so either tab's entry updates the same phone value, stripped of
     * surrounding and inner spaces.
     */
    private class AccountTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            phone = s.toString().trim().replaceAll(" ", "");

            updateLoginButton();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit is passed to PhoneUtils once for each phone field, with the same change
            // offsets.
            PhoneUtils.formatPhoneNumber(loginUserName, s, start, before);
            PhoneUtils.formatPhoneNumber(login_phone_password, s, start, before);
        }
    }

    private class SecretTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            credential = s.toString().trim();

            updateLoginButton();
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    /**
     * Handles the login response. A null parse result is ignored, and a non-1 code only shows the
     * server message.
     */
    @Override
    public void showSuccess(String data) {
        Log.i("dev --------------->", "doLoginSuccess: ");
        UserLoginModel model = JSON.parseObject(data, UserLoginModel.class);
        if (model == null) {
            return;
        }
        if (model.getCode() == 1) {//登录成功
            // Any failure here, such as a missing or non-numeric registration date, is swallowed
            // so the rest of the login still proceeds.
            try {
                long registerDate = Long.parseLong(model.getData().getUserInfo().getRegistDate());
                SPUtils.getInstance("newxzk").put("SP_KEY_REGISTER_DATA", registerDate);
            } catch (Exception e) {

            }

            // Status -1 routes to WeChat binding without saving token or user info.
            if (model.getData().getLoginStatus() == -1) {
                // loginStatus 为 -1：需要绑定微信
                Intent intent = new Intent(this, WXAuthActivity.class);
                intent.putExtra("UserId", model.getData().getUserId());
                startActivity(intent);
                showToast("请绑定微信");
            } else {
                // The user info JSON, the token and the Realm record are all saved before the
                // status and id fields are set and the flow continues.
                String userInfoStr = JSON.toJSONString(model.getData().getUserInfo());
                Log.i("dev", "login userInfoStr：" + userInfoStr);

                SPUtils.getInstance("newxzk").put("SP_KEY_USER_INFO", userInfoStr);
                //保存token
                UserUtils.saveToken(model.getData().getToken());
                loginDataHandler.saveUserLogin(model, realm);

                // Must be set before afterLoginSuccess, which reads it to decide whether a
                // password must be set.
                loginStatus = model.getData().getLoginStatus();
                userId = model.getData().getUserId();

                showToast("登录成功");

                boolean isNewReg = model.getData().getUserInfo().isNewReg();
                long id = model.getData().getUserInfo().getId();
                // Both branches start LoginJgService with the user id and end in
                // afterLoginSuccess; the existing-user branch goes through startPushAndFinish via
                // userIdText.
                if (isNewReg) {
                    Intent pintent = new Intent(context, LoginJgService.class);
                    pintent.putExtra("UserId", "" + id);
                    startService(pintent);
                    afterLoginSuccess();
                } else {
                    userIdText = "" + id;
                    startPushAndFinish();
                }
            }
        } else {
            showToast(model.msg);
        }
    }


    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * 获取安装渠道参数，登录时一并提交
     */
    private void setClickProtocols() {
        // Asynchronous: installData is filled only if onInstall fires, and errors leave it null.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                installData = JSON.toJSONString(appData);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Registers with AppComponents, creates the controller that saves login data, and attaches the
     * watchers. The account watchers go on both phone fields and the secret watchers on both code
     * and password fields. It also marks the app as logged out.
     */
    @Override
    public void initViews() {
        super.initViews();
        AppComponents.Companion.getInstance().register(this);
        loginDataHandler = new LoginController(this);

        loginUserName.addTextChangedListener(new AccountTextWatcher());
        loginSms.addTextChangedListener(new SecretTextWatcher());
        login_phone_password.addTextChangedListener(new AccountTextWatcher());
        login_passWord.addTextChangedListener(new SecretTextWatcher());

        App.getInstance().isLogin = false;

        initProtocolText();

        setClickProtocols();

    }

    @OnClick({R.id.btn_login,
            R.id.tv_get_code,
            R.id.tvSmsLogin,
            R.id.tvPasswordLogin,
            R.id.ivWxLogin,
            R.id.tvChatCustomerService,
            R.id.tvForgetPassword,
            R.id.tvRegister,
            R.id.ivClose})
    public void onViewClicked(View view) {
        // Routes every bound click; the tab cases copy the current phone into both phone fields so
        // the number carries across tabs.
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivWxLogin:
                Intent intentWx = new Intent(context, WXLoginActivity.class);
                startActivity(intentWx);
                break;
            case R.id.tvRegister:
                ActivityUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.tvForgetPassword:
                ActivityUtils.startActivity(ForgetPasswordActivity.class);
                break;
            // Switches to SMS login: that tab is enlarged, darkened and underlined while the
            // password tab shrinks to 0.8 scale, and only the SMS input frame is shown.
            case R.id.tvSmsLogin:
                loginUserName.setText(phone);
                login_phone_password.setText(phone);
                loginType = "1";

                tvSmsLogin.setScaleX(1);
                tvSmsLogin.setScaleY(1);
                viewSmsLogin.setVisibility(View.VISIBLE);
                tvPasswordLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_text_999999));
                tvSmsLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_text_333333));
                tvPasswordLogin.setScaleX((float) 0.8);
                tvPasswordLogin.setScaleY((float) 0.8);
                viewPasswordLogin.setVisibility(View.INVISIBLE);
                flSmsLogin.setVisibility(View.VISIBLE);
                flPasswordLogin.setVisibility(View.GONE);

                break;
            // Mirror of the SMS case for password login, restoring loginType "4".
            case R.id.tvPasswordLogin:
                loginUserName.setText(phone);
                login_phone_password.setText(phone);
                loginType = "4";

                tvSmsLogin.setScaleX((float) 0.8);
                tvSmsLogin.setScaleY((float) 0.8);
                viewSmsLogin.setVisibility(View.INVISIBLE);
                tvSmsLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_text_999999));
                tvPasswordLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_text_333333));
                tvPasswordLogin.setScaleY(1f);
                tvPasswordLogin.setScaleX(1f);
                viewPasswordLogin.setVisibility(View.VISIBLE);
                flSmsLogin.setVisibility(View.GONE);
                flPasswordLogin.setVisibility(View.VISIBLE);
                break;

            // Validates the phone before requesting a code; the countdown begins only when
            // showTitle receives a success code.
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                countdownSeconds = 60;
                presenter.getVerifyCode(this, phone);

                break;
            // The request is sent only from inside the safety-check callback, so the token it
            // produces is always included.
            case R.id.btn_login:
                if (!protocolAccepted) {
                    showToast("您还未选择《快兼职用户协议》及《隐私政策》");
                    return;
                }

                SafetyChecker.INSTANCE.check(this, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String nvsTokenStr) {
                        presenter.login(LoginActivity.this, phone, credential, loginType, installData, nvsTokenStr);
                        return null;
                    }
                });
                break;

            // Needs QQ installed and a configured support number; without a number a busy-support
            // dialog is shown, otherwise a QQ chat intent is built with that number.
            case R.id.tvChatCustomerService:
                if (!AppInstallUtils.INSTANCE.isQQInstalled(context)) {
                    ToastUtils.Companion.show(context, "您还未安装QQ客户端呢");
                    return;
                }
                if (TextUtils.isEmpty(UserUtils.getCusQQ2())) {
                    DialogUtils2.showTipDialogWithConfirm(context, "客服繁忙，请稍后重试！", () -> {
                    });
                } else {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + UserUtils.getCusQQ2() + "&version=1")));   //跳转到临时会话
                }
                break;

            default:
                break;
        }
    }

}
