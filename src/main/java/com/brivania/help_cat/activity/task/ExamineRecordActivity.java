/*
 * Shows a paged list of a task's review records, or only the finished ones when isFinish is set.
 * load() picks the presenter call based on isFinish, and both calls answer through
 * showExamineRecord. That method takes total from the page it receives rather than from a separate
 * callback. Refresh, load-more and the error path share pageNum: it is reset to 1, raised before
 * asking, and lowered again on failure.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.ExamineRecordAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.examine.record_all.ExamineRecordData;
import com.brivania.help_cat.presenter.ExamineRecordPresenter;
import com.brivania.help_cat.view.ExamineRecordView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 审核记录 of one of my tasks (extra TaskId), or only its passed submissions (已完成, extra isFinish),
 * a page at a time.
 */
public class ExamineRecordActivity extends BaseBackActivity<ExamineRecordView, ExamineRecordPresenter> implements ExamineRecordView {
    private final ExamineRecordAdapter adapter = new ExamineRecordAdapter();
    private TextView tvEmpty;
    private String taskId;
    private boolean isFinish;
    private int pageNum = 1, total;

    @Override
    protected ExamineRecordPresenter createPresenter() {
        return new ExamineRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        taskId = getIntent().getStringExtra("TaskId");
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        setTitleText(isFinish ? "已完成" : "审核记录");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            load();
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            if (adapter.getData().size() < total) {
                // Raised before load(), so the answer is treated as a later page and appended.
                pageNum++;
                load();
            }
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        load();
    }

    private void load() {
        // Both paths pass an empty string as the third argument.
        if (isFinish) presenter.loadExamineTaskRecords(taskId, pageNum, "");
        else presenter.loadExamineTasks(taskId, pageNum, "");
    }

    @Override
    public void showExamineRecord(ExamineRecordData data) {
        ExamineRecordData.ExamineRecordPageBeen page = data.getPage();
        // A missing page or total counts as 0, which stops load-more until a page reports one.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        // On page 1 a missing page is handed to the adapter as null; on later pages a missing list
        // adds nothing.
        if (pageNum == 1) adapter.setNewData(page == null ? null : page.getList());
        else if (page != null && page.getList() != null) adapter.addData(page.getList());
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExamineError(String msg) {
        // Page 1 is never lowered, so a failed first load is retried as page 1.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
