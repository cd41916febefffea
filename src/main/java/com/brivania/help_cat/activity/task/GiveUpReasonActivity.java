/*
 * Shows a paged list of the feedback left when users gave up a task. initData asks for page 1.
 * Refresh resets to page 1, and load-more asks for the next page while fewer rows are shown than
 * total. showGiveUpData reads total from the page it receives, replacing the rows on page 1 and
 * appending them later. showGiveUpError steps the page back so a failed page is asked for again.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.GiveUpReasonAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.give_up.GiveUpDataBeen;
import com.brivania.help_cat.presenter.TaskSuggestionPresenter;
import com.brivania.help_cat.view.GiveUpView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 接单反馈: why workers gave up one of my tasks (extra TaskId), a page at a time.
 */
public class GiveUpReasonActivity extends BaseBackActivity<GiveUpView, TaskSuggestionPresenter> implements GiveUpView {
    private final GiveUpReasonAdapter adapter = new GiveUpReasonAdapter();
    private TextView tvEmpty;
    private String taskId;
    /**
     * total is refreshed by every answer and is 0 until the first one arrives.
     */
    private int pageNum = 1, total;

    @Override
    protected TaskSuggestionPresenter createPresenter() {
        return new TaskSuggestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("接单反馈");
        taskId = getIntent().getStringExtra("TaskId");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadTaskSuggestions(taskId, pageNum);
            // Closed before the answer arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // For example, 10 rows of 12 asks for page 2, while 12 of 12 asks for nothing.
            if (adapter.getData().size() < total) presenter.loadTaskSuggestions(taskId, ++pageNum);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadTaskSuggestions(taskId, pageNum);
    }

    @Override
    public void showGiveUpData(GiveUpDataBeen data) {
        GiveUpDataBeen.GiveUpPageBeen page = data.getPage();
        // A missing page or total counts as 0, which stops load-more.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        // On page 1 a missing page is passed to the adapter as null; on later pages a missing list
        // adds nothing.
        if (pageNum == 1) adapter.setNewData(page == null ? null : page.getList());
        else if (page != null && page.getList() != null) adapter.addData(page.getList());
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGiveUpError(String msg) {
        // Page 1 is never lowered, so a failed first load is retried as page 1.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
