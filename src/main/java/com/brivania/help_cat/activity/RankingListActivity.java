/*
 * One screen serves two rankings, chosen by the isInvitationHegemony extra, which sets the title,
 * tab labels, rule text and the endpoint the presenter calls. Each tab passes type 1 or 2 and
 * marks itself selected. A response replaces the whole list, and an empty one clears it and shows
 * the empty tip.
 */
package com.brivania.help_cat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivania.help_cat.adpater.ListOfOrdersAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.ext.ConfigRuleExtKtKt;
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen;
import com.brivania.help_cat.presenter.WeekSortPresenter;
import com.brivania.help_cat.view.ApprenticeOrderView;
import com.hzbangbang.hzb.R;

/**
 * 排行榜: this week's or last week's ranking (type 1 / 2) with each place's reward; opened from
 * the find tab, and from the invite page (isInvitationHegemony) as its apprentice ranking, by the day.
 */
@Route(path = "/Ranking/RankingListActivity")
public class RankingListActivity extends BaseBackActivity<ApprenticeOrderView, WeekSortPresenter> implements ApprenticeOrderView {
    private final ListOfOrdersAdapter adapter = new ListOfOrdersAdapter();
    private TextView tvThisWeek, tvLastWeek;

    @Override
    protected WeekSortPresenter createPresenter() {
        return new WeekSortPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText(getIntent().getBooleanExtra("isInvitationHegemony", false) ? "邀请排行" : "排行榜");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        tvThisWeek = findViewById(R.id.tvThisWeek);
        tvLastWeek = findViewById(R.id.tvLastWeek);
        if (getIntent().getBooleanExtra("isInvitationHegemony", false)) { // apprentices are ranked by the day
            tvThisWeek.setText("今天");
            tvLastWeek.setText("昨天");
        }
        tvThisWeek.setOnClickListener(v -> load(1));
        tvLastWeek.setOnClickListener(v -> load(2));
        ((TextView) findViewById(R.id.tvRule)).setText(getIntent().getBooleanExtra("isInvitationHegemony", false)
                ? ConfigRuleExtKtKt.getRankingRule(this) : ConfigRuleExtKtKt.getRankingListRule(this));
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    /**
     * type goes to the presenter unchanged; 1 and 2 mean this and last week on /task/recWeekSort,
     * and the tabs labelled today and yesterday on the apprentice endpoint.
     */
    private void load(int type) {
        // The selected mark follows the request just sent, before its answer arrives.
        tvThisWeek.setSelected(type == 1);
        tvLastWeek.setSelected(type == 2);
        presenter.loadWeekSort(type, getIntent().getBooleanExtra("isInvitationHegemony", false)
                ? "/userFriend/apprenticeWeekSort" : "/task/recWeekSort");
    }

    @Override
    public void setListOfOrderData(ApprenticeWeekSortDataBeen data) {
        // setNewData replaces the rows, so switching tabs never mixes rankings; the empty tip
        // follows the adapter's size after the swap, which also covers a response without a list.
        adapter.setNewData(data.getList());
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListOfOrderEmpty() {
        // Passing null makes the adapter swap in an empty list, so the other tab's ranking does
        // not stay under the empty tip.
        adapter.setNewData(null);
        findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
    }
}
