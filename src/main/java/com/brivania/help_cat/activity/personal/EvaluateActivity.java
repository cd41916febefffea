/*
 * Shows one paginated list of evaluations that switches between received ("1") and given ("2")
 * with the tabs. Every load goes through load(page), which records the page and asks the presenter
 * for 20 rows of the current type. The presenter answers in getEvaluateData or emptyEvaluateData,
 * and both read pageNum to decide between replacing and appending. Tab changes and pull-to-refresh
 * restart at page 1, and load-more asks for the next page only while fewer rows are shown than the
 * server's total.
 */
package com.brivania.help_cat.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.EvaluateAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.evaluate.EvaluateDataJsonModel;
import com.brivania.help_cat.presenter.personal.EvaluateListPresenter;
import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.evaluate.EvaluateDataView;

/**
 * 我的评价: evaluations my tasks received (type "1") and those I gave (type "2"), one tab each.
 */
public class EvaluateActivity extends BaseBackActivity<EvaluateDataView, EvaluateListPresenter> implements EvaluateDataView {
    private final EvaluateAdapter adapter = new EvaluateAdapter(R.layout.item_evaluate);
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * Query type sent to the presenter; it starts at "1" to match the first tab, which initData
     * loads.
     */
    private String type = "1";
    /**
     * pageNum is the page last requested; total is the row count the last response reported, used
     * as the load-more limit.
     */
    private int pageNum = 1, total;

    @Override
    protected EvaluateListPresenter createPresenter() {
        return new EvaluateListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tab_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("我的评价");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("收到的评价"));
        tabLayout.addTab(tabLayout.newTab().setText("我的评价"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the received tab, so it maps to "1" and any other position maps to
                // "2"; restarting at page 1 makes the next response replace the other tab's rows.
                type = tab.getPosition() == 0 ? "1" : "2";
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            load(1);
            // The spinner is closed right after the request is sent, not when the answer arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // Example: total 45 with 40 rows shown after pages 1 and 2 requests page 3; with 45
            // rows shown nothing is requested.
            if (adapter.getData().size() < total) load(pageNum + 1);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    private void load(int page) {
        pageNum = page;
        presenter.loadEvaluates(type, pageNum, 20);
    }

    @Override
    public void getEvaluateData(EvaluateDataJsonModel data) {
        total = data.getPage().getTotal();
        // Page 1 replaces the list (refresh or tab switch); later pages append.
        if (pageNum == 1) {
            adapter.setNewData(data.getPage().getList());
        } else {
            adapter.addData(data.getPage().getList());
        }
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void emptyEvaluateData() {
        // An empty later page leaves the rows already shown; only an empty first page clears the
        // list and shows the empty hint.
        if (pageNum == 1) {
            adapter.setNewData(null);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
