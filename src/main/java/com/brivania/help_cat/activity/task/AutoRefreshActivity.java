/*
 * Lists a task's auto-refresh plans and the user's remaining refresh count, and lets each plan be
 * toggled, deleted or edited. onResume loads both the list and the count, so returning from the
 * edit screen or the package purchase screen shows fresh values. Delete and toggle go through the
 * presenter, and their callbacks reload the whole list instead of changing rows in place. Adding
 * and editing both open AutoRefreshEditActivity, and a null Id tells it to add.
 */
package com.brivania.help_cat.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.brivania.help_cat.activity.use.BuyRefreshPackageActivity;
import com.brivania.help_cat.adpater.AutoRefreshAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshBeenDataBeen;
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshDataTarListBeen;
import com.brivania.help_cat.presenter.AutoRefreshPresenter;
import com.brivania.help_cat.view.AutoRefreshView2;
import com.hzbangbang.hzb.R;

/**
 * 自动刷新: the refresh plans of one of my tasks (extras TaskId, TaskTitle) and the refreshes left;
 * a plan is started, paused, deleted or opened for editing, and new ones are added.
 */
public class AutoRefreshActivity extends BaseBackActivity<AutoRefreshView2, AutoRefreshPresenter> implements AutoRefreshView2 {
    private final AutoRefreshAdapter adapter = new AutoRefreshAdapter();
    private TextView tvEmpty, tvRefreshCount;
    private String taskId;

    @Override
    protected AutoRefreshPresenter createPresenter() {
        return new AutoRefreshPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_refresh;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("自动刷新");
        taskId = getIntent().getStringExtra("TaskId");
        ((TextView) findViewById(R.id.tvTaskTitle)).setText(getIntent().getStringExtra("TaskTitle"));
        setRightText("添加");
        // With a null id, getStringExtra returns null on the edit screen, which treats that as a
        // new plan.
        setRightClickListener(v -> edit(null));
        tvEmpty = findViewById(R.id.tvEmpty);
        tvRefreshCount = findViewById(R.id.tvRefreshCount);
        findViewById(R.id.tvBuyRefresh).setOnClickListener(v -> ActivityUtils.startActivity(BuyRefreshPackageActivity.class));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            AutoRefreshDataTarListBeen plan = adapter.getData().get(position);
            // A missing id is sent as 0. A missing status becomes -1, which blocks the toggle
            // below.
            int id = plan.getId() == null ? 0 : plan.getId();
            int status = plan.getStatus() == null ? -1 : plan.getStatus();
            if (v.getId() == R.id.btnDel) {
                presenter.deleteAutoRefresh(this, id);
            } else if (v.getId() == R.id.tvStartAndStopBut) {
                // Status 0 is switched to 1 and any other known status to 0; for example, a plan
                // at 1 is sent 0.
                if (status != -1) presenter.updateAutoRefreshStatus(this, id, status == 0 ? 1 : 0);
            } else {
                // Any other child view opens the plan for editing, with its id passed as a string.
                edit(id + "");
            }
        });
    }

    private void edit(String id) {
        Intent intent = new Intent(this, AutoRefreshEditActivity.class);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("Id", id);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first start.
        presenter.loadAutoRefreshes(this, taskId);
        presenter.loadRefreshCount(this);
    }

    @Override
    public void showAutoRefreshes(AutoRefreshBeenDataBeen data) {
        // Every reload replaces the whole list.
        adapter.setNewData(data.getList());
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadAutoRefreshesFailed() {
        // On failure the old rows stay, and only the empty hint is recomputed.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemainRefreshCount(int count) {
        tvRefreshCount.setText("剩余刷新次数：" + count + "次");
    }

    @Override
    public void onDeleteAutoRefresh(boolean success) {
        // The list is reloaded whether or not the delete succeeded.
        presenter.loadAutoRefreshes(this, taskId);
    }

    @Override
    public void onUpdateAutoRefreshStatus(boolean success) {
        presenter.loadAutoRefreshes(this, taskId);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }
}
