/*
 * Shows a paged list of the users who took a task but have not submitted it. initData asks for
 * page 1. Refresh resets to page 1, and load-more asks for the next page while fewer rows are
 * shown than the total from showEmployUserTotal. showEmployUsers replaces the rows on page 1 and
 * appends them later, and showError lowers the page again so the failed page is retried.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.PendingReleaseTaskAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import task.EmployUserItem;
import com.brivania.help_cat.presenter.EmployUserPresenter;
import com.brivania.help_cat.view.EmployUserView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 待提交: the users who took one of my tasks and have not submitted it (extra TaskID), a page at a time.
 */
public class PendingReleaseTaskActivity extends BaseBackActivity<EmployUserView, EmployUserPresenter> implements EmployUserView {
    private final PendingReleaseTaskAdapter adapter = new PendingReleaseTaskAdapter();
    private TextView tvEmpty;
    private String taskId;
    /**
     * total stays 0 until it is reported, so load-more does nothing before then.
     */
    private int pageNum = 1, total;

    @Override
    protected EmployUserPresenter createPresenter() {
        return new EmployUserPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("待提交");
        taskId = getIntent().getStringExtra("TaskID");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadEmployUsers(taskId, pageNum);
            // Closed before the answer arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // pageNum is raised before the request, so the answer is appended; for example, 10
            // rows of 25 asks for page 2.
            if (adapter.getData().size() < total) presenter.loadEmployUsers(taskId, ++pageNum);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadEmployUsers(taskId, pageNum);
    }

    @Override
    public void showEmployUsers(List<EmployUserItem> list) {
        if (pageNum == 1) adapter.setNewData(list);
        else adapter.addData(list);
        // The empty hint follows the adapter's whole list, not just the page that arrived.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmployUserTotal(int total) {
        this.total = total;
    }

    @Override
    public void showError(String msg) {
        // Page 1 is never lowered, so a failed first load is retried as page 1.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
