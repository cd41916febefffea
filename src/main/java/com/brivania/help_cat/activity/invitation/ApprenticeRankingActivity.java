/*
 * Shows the apprentice-taking ranking for one period, with a horizontal strip of period tabs above
 * it and the rule text below. The first load, loadWeekSort(1), returns both the periods and the
 * ranking. getApprenticeWeekSortData therefore fills the strip first and then reuses
 * getRefreshApprenticeWeekSortData for the ranking. Tapping a tab marks it as the only chosen one
 * and asks refreshWeekSort for that period's ranking, whose answer replaces the rows.
 */
package com.brivania.help_cat.activity.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivania.help_cat.adpater.ApprenticePeriodsAdapter;
import com.brivania.help_cat.adpater.ApprenticeRankingAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.ext.ConfigRuleExtKtKt;
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen;
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortUftsBeen;
import com.brivania.help_cat.presenter.invitation.ApprenticeWeekSortPresenter;
import com.hzbangbang.hzb.R;

import apprentice.ApprenticeWeekSortView;

/**
 * 收徒排行: the masters ranked by the apprentices they took in a period, with rewards and
 * commissions; a period tab loads that period's ranking.
 */
@Route(path = "/Invitation/ApprenticeRankingActivity")
public class ApprenticeRankingActivity extends BaseBackActivity<ApprenticeWeekSortView, ApprenticeWeekSortPresenter> implements ApprenticeWeekSortView {
    private final ApprenticePeriodsAdapter periodsAdapter = new ApprenticePeriodsAdapter();
    private final ApprenticeRankingAdapter adapter = new ApprenticeRankingAdapter();

    @Override
    protected ApprenticeWeekSortPresenter createPresenter() {
        return new ApprenticeWeekSortPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apprentice_ranking;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("收徒排行");
        RecyclerView rvPeriods = findViewById(R.id.rvPeriods);
        rvPeriods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPeriods.setAdapter(periodsAdapter);
        // The chosen flag is set on the tapped item and cleared on every other item, so exactly
        // one tab is marked. notifyDataSetChanged redraws all tabs because any of them may have
        // changed.
        periodsAdapter.setOnItemClickListener((a, view, position) -> {
            for (ApprenticeWeekSortUftsBeen p : periodsAdapter.getData()) {
                p.setChoice(p == periodsAdapter.getData().get(position));
            }
            periodsAdapter.notifyDataSetChanged();
            // Always requests page 1, since each answer replaces the ranking instead of adding to
            // it.
            presenter.refreshWeekSort(periodsAdapter.getData().get(position).getNum(), 1);
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        ((TextView) findViewById(R.id.tvRule)).setText(ConfigRuleExtKtKt.getRankingRule(this));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadWeekSort(1);
    }

    @Override
    public void getApprenticeWeekSortData(ApprenticeWeekSortDataBeen data) {
        periodsAdapter.setNewData(data.getUfts());
        // Shares the ranking step with a tab refresh, so the empty-label rule is kept in one
        // place.
        getRefreshApprenticeWeekSortData(data);
    }

    @Override
    public void getRefreshApprenticeWeekSortData(ApprenticeWeekSortDataBeen data) {
        adapter.setNewData(data.getList());
        // The label shows when the period has no ranked masters.
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getFailResult() {
        // also called after a success: the lists keep what they show
    }
}
