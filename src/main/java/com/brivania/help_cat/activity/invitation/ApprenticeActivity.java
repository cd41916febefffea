/*
 * Shows a paged list of my apprentices, 20 per page, fetched through ApprenticeListPresenter,
 * which answers with getApprenticeData or showListEmpty. pageNum records the page last asked for
 * and total holds the server's item count. Pull-to-refresh goes back to page 1, whose answer
 * replaces the list, while loading more appends to it. An empty label is shown whenever the
 * adapter holds no rows.
 */
package com.brivania.help_cat.activity.invitation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.ApprenticeAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.ivitation.ApprenticeDataBeen;
import com.brivania.help_cat.presenter.invitation.ApprenticeListPresenter;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import apprentice.ApprenticeListView;

/**
 * 我的徒弟: the users who took me as their master, with what each has earned.
 */
public class ApprenticeActivity extends BaseBackActivity<ApprenticeListView, ApprenticeListPresenter> implements ApprenticeListView {
    private final ApprenticeAdapter adapter = new ApprenticeAdapter();
    private SmartRefreshLayout sfl;
    /**
     * pageNum is the page last requested; total is the item count the server reported, which
     * decides when load more stops.
     */
    private int pageNum = 1, total;

    @Override
    protected ApprenticeListPresenter createPresenter() {
        return new ApprenticeListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("我的徒弟");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> presenter.loadApprenticeList(20, pageNum = 1, "1"));
        sfl.setOnLoadMoreListener(l -> {
            // Asks for the next page only while fewer rows are shown than total. With total 45 and
            // 40 rows, page 3 is requested; with 45 rows, nothing is sent. The load-more spinner
            // stops at once in both cases.
            if (adapter.getData().size() < total) {
                presenter.loadApprenticeList(20, ++pageNum, "1");
            }
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadApprenticeList(20, pageNum, "1");
    }

    @Override
    public void getApprenticeData(ApprenticeDataBeen data) {
        sfl.finishRefresh();
        ApprenticeDataBeen.ApprenticePageBeen page = data.getPage();
        total = page.getTotal() == null ? 0 : page.getTotal();
        // An answer for page 1 replaces the rows, so a refresh drops whatever later pages had
        // added.
        if (pageNum == 1) {
            adapter.setNewData(page.getList());
        } else if (page.getList() != null) {
            adapter.addData(page.getList());
        }
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showListEmpty() {
        // An empty answer to a later page undoes the increment made by load more, so the next
        // attempt asks for the same page again.
        if (pageNum > 1) pageNum--;
        sfl.finishRefresh();
        findViewById(R.id.tvEmpty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
