/*
 * Runs the WeChat sign-in screen. initData opens a Realm and registers the WeChat API and the
 * click handlers. setupAgreementText makes the agreement checkbox text clickable and starts an
 * install-trace lookup that fills installParams. A WeChat tap is allowed only when the agreement
 * box is checked and WeChat is installed; it sets waitingWxLogin and sends an auth request, and
 * the type-1 WeiXin event that follows brings a code, which passes through SafetyChecker and then
 * goes to presenter.login with the Realm, installParams and the sign. showWeChatLoginResult routes
 * by login status to phone binding, WeChat binding, password setup or a finished login, and
 * onDestroy closes the Realm.
 */
package com.brivania.help_cat.activity.use;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.controler.DefaultController;
import com.brivania.help_cat.model.been.ConfigDataRealBeen;
import com.brivania.help_cat.model.been.WXLoginBeen;
import com.brivania.help_cat.model.been.WeiXinInfoBeen;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.model.bus.WeiXin;
import com.brivania.help_cat.presenter.WxLoginPresenter;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.AppInstallUtils;
import com.brivania.help_cat.utils.CryptoUtils;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.SpUtils;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.utils.check.SafetyChecker;
import com.brivania.help_cat.view.WeChatLoginView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import client.xiudian_overseas.base.app.AppComponents;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

public class WXLoginActivity extends ImMvpActivity<WeChatLoginView, WxLoginPresenter>
        implements WeChatLoginView, View.OnClickListener {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;

    @BindView(R.id.llWxLogin)
    LinearLayout llWxLogin;
    @BindView(R.id.ivHead)
    ImageView ivHead;

    /**
     * Created in initData; a WeChat tap does nothing while this is null.
     */
    private IWXAPI wxApi;
    /**
     * The default Realm is opened in initData, handed to presenter.login, and closed and nulled in
     * onDestroy.
     */
    private Realm realm;

    private DefaultController helper;

    /**
     * 聊天客服
     **/
    @BindView(R.id.tvChatCustomerService)
    TextView tvChatCustomerService;
    /**
     * Read from UserUtils in initViews; when it is null, the presenter is asked to load the
     * configs.
     */
    private ConfigDataRealBeen configData;
    /**
     * Mirrors the agreement checkbox through its change listener. It starts false, so the box
     * begins unchecked and WeChat login is refused until the user ticks it.
     */
    private boolean protocolChecked = false;
    // 是否在等待微信登录
    private boolean waitingWxLogin = false;

    // 推广数据-激活数据
    private String installParams = "";

    /**
     * Starts LoginJgService with userId as the "UserId" extra, posts LoginResultBus(true) and
     * finishes every activity that AppComponents tracks, this one included; the extra argument is
     * never read.
     */
    private void startLoginService(String userId, String extra) {
        Intent intent = new Intent(context, LoginJgService.class);
        intent.putExtra("UserId", "" + userId);
        startService(intent);
        EventBus.getDefault().post(new LoginResultBus(true));
        AppComponents.Companion.getInstance().finishAllActivities();
    }

    @BindView(R.id.tvLoginUseProtocol)
    CheckBox tvLoginUseProtocol;

    /**
     * Builds the checkbox label from the login_protocol_tip string and attaches two clickable
     * spans, each of which opens AC_Web on an agreement page. It also starts the install-trace
     * lookup.
     */
    private void setupAgreementText() {
        String agreementText = getResources().getString(R.string.login_protocol_tip);
        ClickableSpan topicWebSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WXLoginActivity.this, AC_Web.class);
                String xieyi = "https://app.example/#/1/user-agreement";
                intent.putExtra("url", xieyi);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {// 超链接的样式
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);// 去掉下划线
            }
        };
        ClickableSpan priWebSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WXLoginActivity.this, AC_Web.class);
                String xieyi = "https://app.example/#/1/privacy-agreement";
                intent.putExtra("url", xieyi);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {// 超链接的样式
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);// 去掉下划线
            }
        };
        SpannableString spannableString = new SpannableString(agreementText);
        // The span ranges are fixed character offsets into the resource text (3 to 12 and 13 to
        // 19, end exclusive). Rewording or translating login_protocol_tip means moving them, and
        // an offset past the end of the text makes setSpan throw.
        spannableString.setSpan(topicWebSpan, 3, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(priWebSpan, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would not receive taps; the highlight colour set
        // next controls the colour shown while a link is pressed.
        tvLoginUseProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginUseProtocol.setHighlightColor(ContextCompat.getColor(this, R.color.white));
        tvLoginUseProtocol.setText(spannableString);
        // The saved state is restored before the listener is attached, so this call does not fire
        // the listener.
        tvLoginUseProtocol.setChecked(protocolChecked);
        tvLoginUseProtocol.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        protocolChecked = isChecked;
                    }
                });

        // Runs asynchronously. onInstall stores the AppData as JSON in installParams; on error, or
        // before the answer arrives, installParams stays the empty string.
        ShareTrace.getInstallTrace(
                new ShareTraceInstallListener() {
                    @Override
                    public void onInstall(AppData data) {
                        installParams = JSON.toJSONString(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    @Override
    protected WxLoginPresenter createPresenter() {
        return new WxLoginPresenter();
    }

    @Override
    public void showWeChatLoginResult(WXLoginBeen weChatLoginBeen) {
        // Results are handled only while a WeChat tap from this screen is pending.
        if (!waitingWxLogin) return;
        long registDate;
        // A missing or non-numeric registration date makes the parse throw; the catch skips
        // storing it and the login continues.
        try {
            registDate = Long.parseLong(weChatLoginBeen.getData().getUserInfo().getRegistDate());
            SPUtils.getInstance("newxzk").put("SP_KEY_REGISTER_DATA", registDate);
        } catch (Exception e) {
            // registDate 获取失败了
        }
        // Status -2 opens BindPhoneActivity, -1 opens WXAuthActivity and -3 saves the token and
        // opens SetPasswordActivity, each with getData().getUserId() as "UserId". These branches
        // leave this screen open and do not start LoginJgService; any other status counts as a
        // finished login.
        if (weChatLoginBeen.getData().getLoginStatus() == -2) {
            //未绑定手机号
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("UserId", weChatLoginBeen.getData().getUserId());
            startActivity(intent);
            showToast("请绑定手机号");
        } else if (weChatLoginBeen.getData().getLoginStatus() == -1) {
            //未绑定微信号
            Intent intent = new Intent(this, WXAuthActivity.class);
            intent.putExtra("UserId", weChatLoginBeen.getData().getUserId());
            startActivity(intent);
            showToast("请绑定微信");
        } else if (weChatLoginBeen.getData().getLoginStatus() == -3) {
            //无设置账号密码, 提示设置
            UserUtils.saveToken(weChatLoginBeen.getData().getToken());
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("UserId", weChatLoginBeen.getData().getUserId());
            startActivity(intent);
            showToast("为了你的资金安全，请设置账户密码");
        } else {
            // 将会员token保存起来
            String authToken = weChatLoginBeen.getData().getToken();
            // In the finished case, the token and the WeChat user info are stored before the
            // service starts. The id comes from getUserInfo().getId(), not from
            // getData().getUserId().
            UserUtils.saveToken(authToken);
            UserUtils.saveWxLoginUserInfo(weChatLoginBeen);
            // 是否为新用户
            boolean newReg = weChatLoginBeen.getData().getUserInfo().isNewReg();
            String userId = weChatLoginBeen.getData().getUserInfo().getId() + "";
            showToast("登录成功");
            // Both branches start LoginJgService with that id, post LoginResultBus(true) and
            // finish all tracked activities.
            if (newReg) {
                // 新用户
                Intent intent =
                        new Intent(context, LoginJgService.class);
                intent.putExtra("UserId", "" + userId);
                startService(intent);
                EventBus.getDefault().post(new LoginResultBus(true));
                AppComponents.Companion.getInstance().finishAllActivities();
            } else {
                // 非新用户
                startLoginService("" + userId, "" + userId);
            }
        }
    }

    @Override
    public void showWeChatError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showWeChatInfo(WeiXinInfoBeen data) {
        // The current head image stays when the WeChat info has no avatar URL.
        if (!TextUtils.isEmpty(data.getHeadimgurl()))
            GlideUtils.loadImageWithFallback(this, data.getHeadimgurl(), ivHead);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered so that finishAllActivities can close this screen after login.
        AppComponents.Companion.getInstance().addActivity(this);
        SPUtils.getInstance("newxzk").put("SignKey", "YOUR_SIGN_KEY");
        realm = Realm.getDefaultInstance();
        helper = new DefaultController(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        ivClose.setOnClickListener(this);

        tvPhoneLogin.setOnClickListener(this);
        llWxLogin.setOnClickListener(this);
        tvChatCustomerService.setOnClickListener(this);
        // Runs here because it configures the bound tvLoginUseProtocol and must set installParams
        // before any login request goes out.
        setupAgreementText();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhoneLogin:
                this.finish();
                break;
            case R.id.tvChatCustomerService:
                // Customer chat needs QQ installed and a non-empty service number from getCusQQ2.
                // Otherwise the user sees a toast or a dialog whose confirm does nothing; when
                // both hold, an ACTION_VIEW intent opens a QQ chat URI built around that number.
                if (!AppInstallUtils.helper.isQQInstalled(context)) {
                    ToastUtils.helper.show(context,"您还未安装QQ客户端呢");
                    return;
                }
                String cusQQ = UserUtils.getCusQQ2();
                if (TextUtils.isEmpty(cusQQ)) {
                    DialogUtils2.showTipDialogWithConfirm(context,"客服繁忙，请稍后重试！", WXLoginActivity::doNothing);
                    return;
                }
                Intent privateIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + cusQQ + "&version=1"));
                startActivity(privateIntent);
                break;
            case R.id.llWxLogin:
                // The checks run in order: agreement ticked, WeChat installed, API and presenter
                // present. Only when all pass is waitingWxLogin set before sendWxAuthRequest.
                if (!protocolChecked) {
                    showToast("您还未选择《快兼职用户协议》及《隐私政策》");
                    return;
                }
                if (!AppInstallUtils.helper.isWeChatInstalled(this)) {
                    showToast("请先安装微信APP");
                    return;
                }
                if (wxApi != null) {
                    if (presenter != null) {
                        waitingWxLogin = true;
                        presenter.sendWxAuthRequest(this, wxApi);
                    }

                }
                break;
            case R.id.ivClose:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        //微信登录回调
        if (event.getType() == 1) {
            String code = event.getCode();
            // An empty code ends the wait. A non-empty code is used only while a tap is pending
            // and the presenter exists.
            if (!TextUtils.isEmpty(code)) {
                if (presenter != null) {
                    // 不在等待微信登录时忽略
                    if (!waitingWxLogin)
                        return;
                    // SafetyChecker supplies a sign through this callback, and the login request
                    // is sent only from inside it. The decryption with the stored key is only
                    // logged, and any failure is printed and ignored, so login still runs with the
                    // raw sign.
                    SafetyChecker.instance.check(this, new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String sign) {
                            Log.i("jc", "check:" + sign);
                            try {
                                String key = SpUtils.getKey(WXLoginActivity.this);
                                String decrypt = CryptoUtils.decryptDesEde(sign, key);
                                Log.i("jc", decrypt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // installParams is read at this moment, so it is "" if the install
                            // lookup has not answered yet.
                            presenter.login(WXLoginActivity.this, code, realm, installParams, sign);
                            return null;
                        }
                    });
                }
            } else {
                // code为空, 结束等待登录
                waitingWxLogin = false;
            }
        }

        //分享信息
        if (event.getType() == 2) {
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //微信分享被拒绝
                    Log.i("wechat", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //微信分享取消
                    Log.i("wechat", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //微信分享成功
                    Log.i("wechat", "微信分享成功.....");
                    break;
                default:
                    break;
            }
        }

        //支付信息
        if (event.getType() == 3) {
            if (event.getErrCode() == 0) {
                //微信支付成功
                Log.i("wechat", "微信支付成功.....");
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        configData = UserUtils.getConfigData();
        if (configData == null) {
            // 没有配置信息, 去获取一下
            presenter.loadSecConfigs();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void onDestroy() {
        // Releases the Realm opened in initData before the base class tears down; nulling it keeps
        // later code from reaching a closed instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    /**
     * The confirm callback for the busy-service dialog; confirming only dismisses.
     */
    private static void doNothing() {

    }

}
