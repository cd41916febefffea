/*
 * Runs the early clock-in screen: the rule text, the clock-in time window, the pool and sign-up
 * count, yesterday's records, the balance and today's finished task count. EarlyLockPresenter
 * fills each part through its own view callback. The single button always calls signClock, while
 * its label reflects the state from showClockHome. A finished sign reloads the home data and the
 * balance.
 */
package com.brivania.help_cat.activity.use;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.YesterdayClockRecordAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.ext.ConfigRuleExtKtKt;
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen;
import com.brivania.help_cat.model.json.EveryDayClockHomeBeen;
import com.brivania.help_cat.model.json.GetEveryDayClockConfig;
import com.brivania.help_cat.model.json.GetToDayFinishTaskCountBeen;
import com.brivania.help_cat.presenter.EarlyLockPresenter;
import com.brivania.help_cat.view.EarlyLockView;
import com.hzbangbang.hzb.R;

/**
 * 早起打卡: pay the stake to join tomorrow's clock-in, clock in within the morning window, and
 * those who did share the day's pool; yesterday's result, my balance and today's finished tasks.
 */
public class EveryDayClockInActivity extends BaseBackActivity<EarlyLockView, EarlyLockPresenter> implements EarlyLockView {
    private final YesterdayClockRecordAdapter adapter = new YesterdayClockRecordAdapter();
    /**
     * The stake from the clock config; it stays empty until showClockConfig runs.
     */
    private String stake = "";

    @Override
    protected EarlyLockPresenter createPresenter() {
        return new EarlyLockPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_clock_in;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("早起打卡");
        setRightText("打卡记录");
        // The title-bar button opens the clock-in record list.
        setRightClickListener(v -> startActivity(new Intent(this, EveryDayClockInRecordActivity.class)));
        RecyclerView rv = findViewById(R.id.rvYesterday);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The click always goes to signClock, whatever the label says.
        findViewById(R.id.butClock).setOnClickListener(v -> presenter.signClock());
        ((TextView) findViewById(R.id.tvClockRule)).setText(ConfigRuleExtKtKt.getEveryDayClockRule(this));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadClockConfig();
        // The balance line is filled when this returns in getUserSinglePriceInfoBeen.
        presenter.loadUserSingleAccountInfo();
    }

    @Override
    public void showClockConfig(GetEveryDayClockConfig config) {
        stake = config.getStake();
        ((TextView) findViewById(R.id.tvClockTime)).setText("打卡时间：" + config.getStartTime() + "-" + config.getEndTime());
    }

    @Override
    public void showClockHome(EveryDayClockHomeBeen home) {
        ((TextView) findViewById(R.id.tvPoolMoney)).setText(home.getMoney() + "元");
        ((TextView) findViewById(R.id.tvJoinCount)).setText("明日已有" + home.getTotalCount() + "人报名");
        String but;
        // Clocking in takes precedence: a user who can clock in sees 立即打卡 even if already signed
        // up for tomorrow.
        if (home.isCanClock()) {
            but = "立即打卡";
        } else if (home.isJoinedTomorrow()) {
            but = "已报名明日打卡";
        } else {
            // If home data arrives before the config, this label shows no amount.
            but = "支付" + stake + "元报名明日打卡";
        }
        ((TextView) findViewById(R.id.butClock)).setText(but);
        // Yesterday's records replace the list on each home load.
        adapter.setNewData(home.getYesterday());
    }

    @Override
    public void showSignClockResult(boolean result) {
        showToast("操作成功");
        // Reloads the home data and balance after any sign, so the button label and the balance
        // line catch up.
        presenter.loadClockHome();
        presenter.loadUserSingleAccountInfo();
    }

    @Override
    public void showTodayFinishTaskCount(GetToDayFinishTaskCountBeen count) {
        ((TextView) findViewById(R.id.tvTodayFinish)).setText("今日完成任务：" + count.getCount() + "个");
    }

    @Override
    public void getUserSinglePriceInfoBeen(UserSingleAccountInfoBeen info) {
        ((TextView) findViewById(R.id.tvBalance)).setText("余额：" + info.getData().getAccount() + "元");
    }

    @Override
    public void showErrorMessage(String msg) {
        showToast(msg);
    }
}
