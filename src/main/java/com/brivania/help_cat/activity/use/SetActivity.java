/*
 * A settings screen that links to password change, account cancellation and about. It shows and
 * clears the internal cache size and keeps the message sound and vibration switches in step with
 * preferences. Logging out first asks for confirmation, then LogoutPresenter calls back into
 * logoutResult, which tears down the session locally and posts a logged-out LoginResultBus.
 */
package com.brivania.help_cat.activity.use;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.activity.AboutActivity;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.presenter.LogoutPresenter;
import com.brivania.help_cat.utils.DialogUtils2;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.view.LogoutView;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;

import client.xiudian_overseas.base.app.AppComponents;

/**
 * Settings: change password, message sound and vibration, clear cache, cancel the account, about,
 * and log out.
 */
public class SetActivity extends BaseBackActivity<LogoutView, LogoutPresenter> implements LogoutView {
    private TextView tvCacheSize;

    @Override
    protected LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("设置");
        // Registers this screen with AppComponents' activity list.
        AppComponents.Companion.getInstance().addActivity(this);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        // The size is read from getCacheDir when the screen opens and read again after clearing,
        // so the label shows what is left.
        tvCacheSize.setText(FileUtils.getSize(getCacheDir()));
        bindSwitch(R.id.switch_voice, SessionUtils.isVoicePlayEnabled(), "VoicePlay");
        bindSwitch(R.id.switch_shock, SessionUtils.isShockPlay(), "ShockPlay");
        findViewById(R.id.tv_change_pwd).setOnClickListener(v -> ActivityUtils.startActivity(SetPasswordActivity.class));
        findViewById(R.id.tv_log_off).setOnClickListener(v -> ActivityUtils.startActivity(LogOffActivity.class));
        findViewById(R.id.tv_about).setOnClickListener(v -> ActivityUtils.startActivity(AboutActivity.class));
        findViewById(R.id.rl_clear_cache).setOnClickListener(v -> {
            // CleanUtils empties the internal cache directory; the label is refreshed afterwards
            // so the user sees the new size.
            CleanUtils.cleanInternalCache();
            tvCacheSize.setText(FileUtils.getSize(getCacheDir()));
            showToast("缓存已清除");
        });
        // Logout runs only after the user confirms in the dialog.
        findViewById(R.id.btn_logout).setOnClickListener(v ->
                DialogUtils2.showFollowDialogWithButtons(this, "确定退出登录吗？", "退出", "取消", () -> presenter.logout()));
    }

    /** A switch mirrors the "newxzk" flag that the message receiver reads. */
    private void bindSwitch(int id, boolean on, String key) {
        CompoundButton button = findViewById(id);
        button.setChecked(on);
        // Each toggle is written at once under the given key, with no save step.
        button.setOnCheckedChangeListener((b, checked) -> SPUtils.getInstance("newxzk").put(key, checked));
    }

    @Override
    public void logoutResult(boolean result) {
        // Whatever the boolean, the steps run in this order: offline message, clear the stored
        // login state, broadcast LoginResultBus(false), close.
        sendOffLineMessage();
        SessionUtils.clearLoginState();
        EventBus.getDefault().post(new LoginResultBus(false));
        finish();
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }
}
