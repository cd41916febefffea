/*
 * Shows a paged list of the users currently doing a task. initData requests page 1.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page while fewer rows are
 * shown than the total reported by showDoingTaskUserTotal. showDoingTaskUsers replaces the rows on
 * page 1 and appends them otherwise, and showError steps the page back so a failed page is asked
 * for again.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.DoingTaskAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.doing_task.DoingTaskUserBeen;
import com.brivania.help_cat.presenter.DoingTaskPresenter;
import com.brivania.help_cat.view.DoingTaskView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 进行中: the users doing one of my tasks (extra TaskID), a page at a time.
 */
public class DoingTaskActivity extends BaseBackActivity<DoingTaskView, DoingTaskPresenter> implements DoingTaskView {
    private final DoingTaskAdapter adapter = new DoingTaskAdapter();
    private TextView tvEmpty;
    private String taskId;
    /**
     * total is 0 until the presenter reports it, so load-more does nothing before then.
     */
    private int pageNum = 1, total;

    @Override
    protected DoingTaskPresenter createPresenter() {
        return new DoingTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("进行中");
        taskId = getIntent().getStringExtra("TaskID");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadDoingTaskUsers(taskId, pageNum);
            // Closed straight away, before the answer arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // For example, 10 rows shown with total 30 asks for page 2.
            if (adapter.getData().size() < total) presenter.loadDoingTaskUsers(taskId, ++pageNum);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadDoingTaskUsers(taskId, pageNum);
    }

    @Override
    public void showDoingTaskUsers(List<DoingTaskUserBeen> list) {
        if (pageNum == 1) adapter.setNewData(list);
        else adapter.addData(list);
        // The empty hint follows the adapter's whole list, not just the page that arrived.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDoingTaskUserTotal(int total) {
        this.total = total;
    }

    @Override
    public void showError(String msg) {
        // Page 1 is never lowered, so a failed first load is retried as page 1.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
