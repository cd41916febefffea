/*
 * Account cancellation screen. On open it loads explanatory content and renders it as HTML. The
 * button asks for confirmation in a dialog before calling logOff. A successful reply clears the
 * stored login state, posts a logged-out LoginResultBus and finishes every activity through
 * AppComponents, so no screen is left that still assumes a session.
 */
package com.brivania.help_cat.activity.use;


import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.model.json.LogOffIndexBeen;
import com.brivania.help_cat.presenter.LogOffPresenter;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.view.LogOffView;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;

import client.xiudian_overseas.base.app.AppComponents;

/**
 * Cancels the account for good, after showing what the user gives up. Opened from the settings.
 */
public class LogOffActivity extends BaseBackActivity<LogOffView, LogOffPresenter> implements LogOffView {

    @Override
    protected LogOffPresenter createPresenter() {
        return new LogOffPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("注销账号");
        // Only the "注销" choice runs logOff; the cancel choice passes no action.
        findViewById(R.id.btn_log_off).setOnClickListener(v -> DialogUtils2.showFollowDialogWithButtons(this,
                "注销后账号将无法恢复，确定注销吗？", "注销", "取消", () -> presenter.logOff(this)));
        presenter.loadLogOffIndex(this);
    }

    @Override
    public void showLogOffIndex(LogOffIndexBeen been) {
        HtmlTextUtils.setHtmlText(findViewById(R.id.tv_log_off_content), been.getContent());
    }

    @Override
    public void showLogOffError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLogOffResult(boolean success) {
        showToast("账号已注销");
        // The session is cleared before the event is posted, so any subscriber that checks it
        // already finds the user logged out.
        SessionUtils.clearLoginState();
        EventBus.getDefault().post(new LoginResultBus(false));
        AppComponents.Companion.getInstance().finishAllActivities();
        finish();
    }
}
