/*
 * Shows the user's clock-in history as a paged list, 20 records per page, inside a pull-to-refresh
 * layout. initData asks for the first page. Pull-to-refresh asks for page 1 again, and load-more
 * asks for the next page only while fewer rows are shown than the server's last total. The
 * presenter answers through showClockRecord or showEmptyClockState. Both read pageNum, which the
 * listeners share, to decide whether to replace the list or append to it, so pageNum must already
 * hold the requested page when the reply arrives.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.EveryDayClockInRecordAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.every_day_clock_record.EveryDayClockDataBeen;
import com.brivania.help_cat.presenter.EveryDayClockPresenter;
import com.brivania.help_cat.view.EveryDayClockView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 打卡记录: my early clock-ins, newest first, with their outcome.
 */
public class EveryDayClockInRecordActivity extends BaseBackActivity<EveryDayClockView, EveryDayClockPresenter> implements EveryDayClockView {
    private final EveryDayClockInRecordAdapter adapter = new EveryDayClockInRecordAdapter();
    private SmartRefreshLayout sfl;
    /**
     * pageNum is the page last asked for, starting at 1. total is the row count from the latest
     * reply and stays 0 until a reply arrives, so load-more does nothing before the first answer.
     */
    private int pageNum = 1, total;

    @Override
    protected EveryDayClockPresenter createPresenter() {
        return new EveryDayClockPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("打卡记录");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        // The assignment inside the call resets pageNum to 1 before the request, so the reply
        // replaces the list instead of appending to it.
        sfl.setOnRefreshListener(l -> presenter.loadEveryDayClockHistory(20, pageNum = 1));
        sfl.setOnLoadMoreListener(l -> {
            // Example: with total 45 and 40 rows shown, page 3 is requested; once 45 rows are
            // shown, nothing is requested. The pre-increment makes pageNum hold the page being
            // requested.
            if (adapter.getData().size() < total) {
                presenter.loadEveryDayClockHistory(20, ++pageNum);
            }
            // The load-more spinner stops right away, whether or not a request went out, before
            // any data arrives.
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadEveryDayClockHistory(20, pageNum);
    }

    @Override
    public void showClockRecord(EveryDayClockDataBeen data) {
        sfl.finishRefresh();
        EveryDayClockDataBeen.EveryDayClockPageBeen page = data.getPage();
        // A missing total counts as 0, which stops any further load-more.
        total = page.getTotal() == null ? 0 : page.getTotal();
        // Page 1 replaces the rows even when the list is null; later pages append only a non-null
        // list.
        if (pageNum == 1) {
            adapter.setNewData(page.getList());
        } else if (page.getList() != null) {
            adapter.addData(page.getList());
        }
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyClockState() {
        sfl.finishRefresh();
        // An empty first page clears the list and shows the empty label. An empty later page
        // undoes the earlier ++pageNum: if page 3 comes back empty, pageNum returns to 2 and the
        // next load-more asks for 3 again.
        if (pageNum == 1) {
            adapter.setNewData(null);
            findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
        } else {
            pageNum--;
        }
    }
}
