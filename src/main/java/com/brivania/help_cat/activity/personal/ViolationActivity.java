/*
 * Lists the user's violation records 20 per page through ViolationRecordPresenter. pageNum is
 * moved before each request and read again in showViolationData to choose between replacing and
 * appending, while showError moves it back after a failed later page. The empty hint follows
 * whatever the adapter holds after each answer.
 */
package com.brivania.help_cat.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.ViolationAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.violation_record.ViolationDataBeen;
import com.brivania.help_cat.presenter.personal.ViolationRecordPresenter;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.evaluate.ViolationRecordView;

/**
 * 违规记录: my violation records, with time, reason and grade.
 */
public class ViolationActivity extends BaseBackActivity<ViolationRecordView, ViolationRecordPresenter> implements ViolationRecordView {
    private final ViolationAdapter adapter = new ViolationAdapter(R.layout.item_violation_list);
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * pageNum is the page last requested; total is the server's record count.
     */
    private int pageNum = 1, total;

    @Override
    protected ViolationRecordPresenter createPresenter() {
        return new ViolationRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("违规记录");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            // Refresh restarts at page 1 so the answer replaces the list.
            pageNum = 1;
            presenter.loadMyBreakRoles(20, pageNum);
        });
        sfl.setOnLoadMoreListener(l -> {
            // Example: total 45 with 40 rows shown requests page 3; at 45 rows nothing is
            // requested.
            if (adapter.getData().size() < total) {
                presenter.loadMyBreakRoles(20, ++pageNum);
            }
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadMyBreakRoles(20, pageNum);
    }

    @Override
    public void showViolationData(ViolationDataBeen data) {
        hideLoading();
        ViolationDataBeen.ViolationPageBeen page = data.getPage();
        // A missing page or total counts as 0, which stops load-more.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        if (pageNum == 1) {
            // A missing page on page 1 clears the list.
            adapter.setNewData(page == null ? null : page.getList());
        } else if (page != null && page.getList() != null) {
            adapter.addData(page.getList());
        }
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Undoes the load-more increment so the next attempt asks for the same page again; page 1
        // stays as it is.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }

    @Override
    public void hideLoading() {
        // Ends the refresh spinner; showViolationData calls it for every answer.
        sfl.finishRefresh();
    }
}
