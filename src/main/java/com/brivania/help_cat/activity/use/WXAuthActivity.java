/*
 * Binds a WeChat account to a user who already exists. The screen reads a user id from its launch
 * intent. Tapping the WeChat row checks that WeChat is installed and then asks the presenter to
 * start WeChat login. A WeiXin event of type 1 that carries an authorization code triggers
 * presenter.bindWeChat with that code and the user id. The presenter answers through
 * showLoginResult or showLoginError; a result saves the token, starts LoginJgService with the user
 * id, posts LoginResultBus(true) and finishes every activity that AppComponents tracks. The
 * waitingLogin flag makes sure results are acted on only after a tap on this screen.
 */
package com.brivania.help_cat.activity.use;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.model.bus.WeiXin;
import com.brivania.help_cat.presenter.LoginPresenter2;
import com.brivania.help_cat.service.LoginJgService;
import com.brivania.help_cat.utils.AppInstallUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.view.UserLoginView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import client.xiudian_overseas.base.app.AppComponents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXAuthActivity extends ImMvpActivity<UserLoginView, LoginPresenter2>
        implements UserLoginView, View.OnClickListener {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llWxLogin)
    LinearLayout llWxLogin;

    /**
     * Created and registered in initViews; a tap on the WeChat row does nothing while this is
     * still null.
     */
    private IWXAPI wxApi;
    /**
     * Read from the "UserId" extra in initData; it stays null when the extra is absent and is
     * passed as is to bindWeChat.
     */
    private String userId;
    /**
     * Set true on a WeChat tap and false when the type-1 event has an empty code; showLoginResult
     * returns early while it is false.
     */
    private boolean waitingLogin = false;

    /**
     * Starts LoginJgService with userId as the "UserId" extra, announces success on the bus, then
     * finishes all tracked activities, including this screen; the extra argument is never read.
     */
    private void startLoginService(String userId, String extra) {
        Intent intent = new Intent(context, LoginJgService.class);
        intent.putExtra("UserId", "" + userId);
        startService(intent);
        EventBus.getDefault().post(new LoginResultBus(true));
        AppComponents.Companion.getInstance().finishAllActivities();
    }

    @Override
    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }

    @Override
    public void showLoginResult(UserLoginModel userLoginbeen) {
        // Results that arrive while no WeChat tap from this screen is pending are ignored.
        if (!waitingLogin) return;
        Log.e("login --------------->", "doLoginSuccess");
        UserUtils.saveToken(userLoginbeen.getData().getToken());
        long id = userLoginbeen.getData().getUserInfo().getId();//用户id;
        boolean newReg = userLoginbeen.getData().getUserInfo().isNewReg();
        showToast("登录成功");
        // Both branches end the same way: LoginJgService starts for the returned id,
        // LoginResultBus(true) is posted and all tracked activities are finished.
        if (newReg) {
            Intent intent = new Intent(context, LoginJgService.class);
            intent.putExtra("UserId", "" + id);
            startService(intent);
            EventBus.getDefault().post(new LoginResultBus(true));
            AppComponents.Companion.getInstance().finishAllActivities();

        } else {
            startLoginService("" + id, "" + id);

        }


    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("UserId");
        }
        llWxLogin.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWxLogin:
                if (!AppInstallUtils.helper.isWeChatInstalled(this)) {
                    showToast("请先安装微信APP");
                    return;
                }
                if (wxApi != null) {
                    if (presenter != null) {
                        waitingLogin = true;
                        presenter.loginWithWeChat(this, wxApi);
                    }
                }
                break;
            case R.id.ivClose:
                this.finish();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        Log.i("wechat", "收到eventbus请求 type:" + event.getType());
        // Only type 1 is handled here. With a plain @Subscribe, EventBus calls this method on the
        // thread that posted the event.
        if (event.getType() == 1) {
            String code = event.getCode();
            if (!TextUtils.isEmpty(code)) {
                if (presenter != null) {
                    presenter.bindWeChat(this, code, userId);
                }
            } else {
                // code为空, 结束等待登录
                waitingLogin = false;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        // Registering the activity here lets finishAllActivities close this screen once the bind
        // succeeds.
        AppComponents.Companion.getInstance().addActivity(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void showLoginError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_auth;
    }
}
