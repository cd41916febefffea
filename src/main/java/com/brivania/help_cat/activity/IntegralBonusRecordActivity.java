/*
 * Pages the points records 20 at a time into a list. The first load and pull-to-refresh fetch page
 * 1, and load-more asks for the next page while fewer rows are shown than the server's total. Each
 * response replaces the list on page 1 and appends to it otherwise. The empty tip shows whenever
 * the adapter ends up with no rows.
 */
package com.brivania.help_cat.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.IntegralBonusRecordAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusRecordDataBeen;
import com.brivania.help_cat.presenter.IntegralRecordPresenter;
import com.brivania.help_cat.view.IntegralBonusRecordView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 积分明细: how my points were earned and spent, newest first.
 */
public class IntegralBonusRecordActivity extends BaseBackActivity<IntegralBonusRecordView, IntegralRecordPresenter> implements IntegralBonusRecordView {
    private final IntegralBonusRecordAdapter adapter = new IntegralBonusRecordAdapter();
    private SmartRefreshLayout sfl;
    /**
     * pageNum is the page most recently requested and decides whether a response replaces or
     * appends; total is the last reported row count, 0 when the server omits it.
     */
    private int pageNum = 1, total;

    @Override
    protected IntegralRecordPresenter createPresenter() {
        return new IntegralRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("积分明细");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> presenter.loadPointsList(20, pageNum = 1));
        sfl.setOnLoadMoreListener(l -> {
            // With a total of 45 and 40 rows shown, page 3 is requested; at 45 rows nothing is
            // sent and the footer just closes.
            if (adapter.getData().size() < total) {
                presenter.loadPointsList(20, ++pageNum);
            }
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadPointsList(20, pageNum);
    }

    @Override
    public void showIntegralBonusRecords(IntegralBonusRecordDataBeen data) {
        sfl.finishRefresh();
        IntegralBonusRecordDataBeen.IntegralBonusRecordPageBeen page = data.getPage();
        total = page.getTotal() == null ? 0 : page.getTotal();
        if (pageNum == 1) {
            adapter.setNewData(page.getList());
        } else if (page.getList() != null) {
            adapter.addData(page.getList());
        }
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
