/*
 * Shows a paged list of the appeals or complaints for a task and opens the group chat of a tapped
 * row. initViews reads the extras and wires pull-to-refresh and load-more to the presenter, and
 * initData asks for page 1. The presenter answers through showAppealComplainList,
 * showAppealComplainTotal or showLoadError. pageNum and total are the shared paging state: the
 * list callback uses pageNum to choose between replacing and appending rows, load-more compares
 * the shown count with total, and an error steps pageNum back.
 */
package com.brivania.help_cat.activity.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.adpater.AppealComplainAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.appeal_complain.AppealComplainPageListBeen;
import com.brivania.help_cat.presenter.AppealComplainPresenter;
import com.brivania.help_cat.view.AppealComplainView;
import com.brivania.help_cat.widget.AppealComplainOperationPop;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

/**
 * The appeals ("2") or complaints ("3", extra AppealComplainType) about one of my tasks (extras
 * TaskID, GroupName), a page at a time; a row leads to its group chat.
 */
public class AppealComplainActivity extends BaseBackActivity<AppealComplainView, AppealComplainPresenter> implements AppealComplainView {
    /**
     * Created with the activity; its click listener is attached in initViews.
     */
    private final AppealComplainAdapter adapter = new AppealComplainAdapter();
    private TextView tvEmpty;
    private String taskId, type, groupName;
    /**
     * pageNum is the page last asked for and starts at 1. total stays 0 until
     * showAppealComplainTotal runs, and while it is 0 load-more asks for nothing.
     */
    private int pageNum = 1, total;

    @Override
    protected AppealComplainPresenter createPresenter() {
        return new AppealComplainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        taskId = getIntent().getStringExtra("TaskID");
        type = getIntent().getStringExtra("AppealComplainType");
        groupName = getIntent().getStringExtra("GroupName");
        // Any type other than "3", including a missing extra, gets the appeal title.
        setTitleText("3".equals(type) ? "投诉列表" : "申诉列表");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The position indexes the adapter's current data, so the row passed is the one on screen.
        adapter.setOnItemClickListener((a, v, position) -> showOperation(adapter.getData().get(position)));
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadAppealComplaints(taskId, pageNum, type);
            // The spinner is closed at once, not when the answer arrives.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // pageNum is raised before the call, so the callback sees a page above 1 and appends.
            // For example, 20 rows shown with total 45 asks for page 2, while 45 of 45 asks for
            // nothing.
            if (adapter.getData().size() < total) presenter.loadAppealComplaints(taskId, ++pageNum, type);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadAppealComplaints(taskId, pageNum, type);
    }

    /** 进入群聊: the group of the appeal or complaint, named after the task. */
    private void showOperation(AppealComplainPageListBeen been) {
        // A row without a group id opens no menu.
        if (TextUtils.isEmpty(been.getImGroupId())) return;
        AppealComplainOperationPop pop = new AppealComplainOperationPop(this);
        pop.setMsgContent(Collections.singletonList("进入群聊"));
        // The menu has only one entry, so the clicked position is not checked.
        pop.setOperationClick(position -> {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("isSingle", false);
            intent.putExtra("GroupId", been.getImGroupId());
            intent.putExtra("GroupTitle", groupName);
            startActivity(intent);
        });
        new XPopup.Builder(this).asCustom(pop).show();
    }

    @Override
    public void showAppealComplainList(List<AppealComplainPageListBeen> list) {
        // Page 1 replaces the rows, so a refresh drops earlier pages; later pages are appended.
        if (pageNum == 1) adapter.setNewData(list);
        else adapter.addData(list);
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAppealComplainTotal(int total) {
        this.total = total;
    }

    @Override
    public void showLoadError(String msg) {
        // Undoing the increment made by load-more lets the next pull ask for the same page again.
        // Page 1 is never lowered.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
