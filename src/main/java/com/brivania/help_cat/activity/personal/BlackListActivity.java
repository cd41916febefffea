/*
 * Lists banned users 20 at a time through BlackListPresenter, which answers with showBlackList or
 * showEmptyLayout. pageNum is the page last asked for. An answer for page 1 replaces the rows and
 * later pages append to them, and load more stops once the adapter holds total rows. After every
 * answer, the empty label follows whether the adapter has any rows.
 */
package com.brivania.help_cat.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.BlackListAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.black_list.BlackListDataBeen;
import com.brivania.help_cat.presenter.personal.BlackListPresenter;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.evaluate.BlackListView;

/**
 * 封禁名单: the users the platform has banned, with reason, penalty and dates.
 */
public class BlackListActivity extends BaseBackActivity<BlackListView, BlackListPresenter> implements BlackListView {
    private final BlackListAdapter adapter = new BlackListAdapter(R.layout.item_black_list);
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * pageNum is the page last requested; total is the server's item count from the last answer.
     */
    private int pageNum = 1, total;

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("封禁名单");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadBlackList(20, pageNum);
            // The refresh spinner stops right after the request is sent, not when the answer
            // arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            if (adapter.getData().size() < total) {
                presenter.loadBlackList(20, ++pageNum);
            }
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadBlackList(20, pageNum);
    }

    @Override
    public void showBlackList(BlackListDataBeen data) {
        BlackListDataBeen.BlackListPageBeen page = data.getPage();
        // A missing page or a missing total counts as 0, which also keeps load more from asking
        // for anything.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        if (pageNum == 1) {
            // When page 1 comes back with no page, setNewData receives null in place of a list.
            adapter.setNewData(page == null ? null : page.getList());
        } else if (page != null && page.getList() != null) {
            adapter.addData(page.getList());
        }
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showEmptyLayout() {
        // Steps back from a later page that came back empty, so the next load more retries it;
        // page 1 is never lowered.
        if (pageNum > 1) pageNum--;
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
