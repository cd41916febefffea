/*
 * Shows the current user's block list in pages of 20, with pull-to-refresh and load-more. Each
 * row's child click asks BlackListPresenter to unblock that user. pageNum and total are shared
 * between the listeners and the callbacks. pageNum is set before each request so that
 * showBlackList knows whether to replace or append, and showLoadFailed rolls it back.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.ShieldAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.shield_list.ShieldDataBeen;
import com.brivania.help_cat.presenter.BlackListPresenter;
import com.brivania.help_cat.view.BlackListView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 屏蔽名单: the users I blocked; a row's button unblocks one.
 */
public class ShieldActivity extends BaseBackActivity<BlackListView, BlackListPresenter> implements BlackListView {
    private final ShieldAdapter adapter = new ShieldAdapter(R.layout.item_shield_list);
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * pageNum is the page last requested; total is the server's item count, used to stop
     * load-more.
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
        setTitleText("屏蔽名单");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            // The refresh indicator closes at once instead of waiting for the response.
            load(1);
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // A next page is requested only while fewer rows are shown than total. For example,
            // total 45 with 40 shown asks for page 3; with 45 shown, nothing is sent.
            if (adapter.getData().size() < total) load(pageNum + 1);
            sfl.finishLoadMore();
        });
        adapter.setOnItemChildClickListener((a, v, position) ->
                presenter.removeFromBlackList(this, adapter.getItem(position).getBlackUserId()));
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    private void load(int page) {
        // Stored before the request because showBlackList and showLoadFailed read it to decide how
        // to treat the response.
        pageNum = page;
        presenter.loadBlackList(this, 20, pageNum, "");
    }

    @Override
    public void showBlackList(ShieldDataBeen data) {
        ShieldDataBeen.ShieldPageBeen page = data.getPage();
        // A missing page or count gives total 0, which stops further load-more.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        if (pageNum == 1) {
            // Page 1 replaces the list; a null list gives an empty adapter.
            adapter.setNewData(page == null ? null : page.getList());
        } else if (page != null && page.getList() != null) {
            adapter.addData(page.getList());
        }
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadFailed() {
        // Stepping back means the next load-more asks for the same page again. Page 1 is never
        // decremented.
        if (pageNum > 1) pageNum--;
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void onRemoveResult(boolean result) {
        showToast("已取消屏蔽");
        // The whole list is reloaded from page 1 after an unblock.
        load(1);
    }
}
