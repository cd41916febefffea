/*
 * Sells refresh packages as a single-choice grid. BuyRefreshPresenter loads the packages into the
 * adapter. The buy button sends the chosen package's count and price, and a finished purchase
 * closes the screen.
 */
package com.brivania.help_cat.activity.use;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.BuyRefreshPackageAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.refresh_package.BuyRefreshPackageBeen;
import com.brivania.help_cat.model.json.refresh_package.BuyRefreshPackageDataBeen;
import com.brivania.help_cat.presenter.BuyRefreshPresenter;
import com.brivania.help_cat.view.BuyRefreshView;
import com.hzbangbang.hzb.R;

/**
 * 购买刷新包: the refresh packages on sale; the chosen one is paid from the task balance.
 */
public class BuyRefreshPackageActivity extends BaseBackActivity<BuyRefreshView, BuyRefreshPresenter> implements BuyRefreshView {
    private final BuyRefreshPackageAdapter adapter = new BuyRefreshPackageAdapter();

    @Override
    protected BuyRefreshPresenter createPresenter() {
        return new BuyRefreshPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_refresh_package;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("购买刷新包");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Keeps a single choice by marking only the tapped position and clearing the rest.
            for (int i = 0; i < adapter.getData().size(); i++) adapter.getData().get(i).setChoice(i == position);
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.btnBuy).setOnClickListener(v -> {
            // Buys the first chosen package; with none chosen it asks the user to pick one.
            for (BuyRefreshPackageDataBeen p : adapter.getData()) {
                if (p.isChoice()) {
                    presenter.buyRefreshPackage(p.getRefreshCount(), p.getPrice());
                    return;
                }
            }
            showToast("请选择刷新包");
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadRefreshConfig();
    }

    @Override
    public void showRefreshConfig(BuyRefreshPackageBeen data) {
        // Replaces the whole grid, so any earlier choice is dropped.
        adapter.setNewData(data.getList());
    }

    @Override
    public void onBuyFinished(boolean success) {
        // Shows the success text and closes without reading success.
        showToast("购买成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
