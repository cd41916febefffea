/*
 * Newbie task screen, also reachable through its ARouter path. It drives two presenters. The base
 * NewUserTasksPresenter loads the first 20 tasks into the list. A second UseProtocolPresenter,
 * attached and detached here by hand, loads the rule HTML and handles the three step buttons. Step
 * replies come back as toasts through showNewUserTaskMessage or showNoDataState. Tapping a task
 * opens TaskDetailActivity with the task's id.
 */
package com.brivania.help_cat.activity.use;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.IntegralBonusCourseAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.SearchModel;
import com.brivania.help_cat.model.json.UseProtocolBeen;
import com.brivania.help_cat.presenter.NewUserTasksPresenter;
import com.brivania.help_cat.presenter.UseProtocolPresenter;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.view.SearchView;
import com.brivania.help_cat.view.UseProtocolView;
import com.hzbangbang.hzb.R;

/**
 * 新手任务: the newbie steps, each with its reward to take once done (/user/newUserTask), their
 * explanation (doc newUserTask) and the tasks open to new users; a task opens its detail.
 */
@Route(path = "/UserCenter/NewbieTaskActivity")
public class NewbieTask2Activity extends BaseBackActivity<SearchView, NewUserTasksPresenter> implements SearchView, UseProtocolView {
    private final IntegralBonusCourseAdapter adapter = new IntegralBonusCourseAdapter();
    /**
     * Created here rather than by createPresenter, so this class attaches it in initViews and
     * detaches it in onDestroy itself.
     */
    private final UseProtocolPresenter protocolPresenter = new UseProtocolPresenter();

    @Override
    protected NewUserTasksPresenter createPresenter() {
        return new NewUserTasksPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newbie_task;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("新手任务");
        // Must be attached before its loads run, whether from a step button or from initData.
        protocolPresenter.attachView(this);
        int[] steps = {R.id.butStep1, R.id.butStep2, R.id.butStep3};
        for (int i = 0; i < steps.length; i++) {
            // The effectively final copy lets each lambda keep its own number: butStep1 loads step
            // 1 and butStep3 loads step 3.
            int step = i + 1;
            findViewById(steps[i]).setOnClickListener(v -> protocolPresenter.loadNewUserTask(step));
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            // The id goes out as a String extra under "TaskId", so 42 becomes "42".
            intent.putExtra("TaskId", "" + adapter.getData().get(position).getTaskId());
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        super.initData();
        protocolPresenter.loadUseProtocol("newUserTask");
        // Only page 1 with 20 rows is ever requested; the list has no paging.
        presenter.loadNewUserTasks(20, 1);
    }

    @Override
    public void showSearchResult(SearchModel been) {
        // A reply without data or page leaves the current rows as they are.
        if (been.getData() != null && been.getData().getPage() != null) {
            adapter.setNewData(been.getData().getPage().getList());
        }
    }

    @Override
    public void showUseProtocol(UseProtocolBeen data) {
        HtmlTextUtils.setHtmlText(findViewById(R.id.tvRule), data.getHtml());
    }

    @Override
    public void showNewUserTaskMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showNoDataState(boolean show) {
        // The success toast shows whatever value the flag holds.
        showToast("领取成功");
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the extra presenter no longer holds this view.
        protocolPresenter.detachView();
        super.onDestroy();
    }
}
