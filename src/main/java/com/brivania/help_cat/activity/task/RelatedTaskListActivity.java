/*
 * Lists my own published tasks page by page so that one can be linked to a step being set up.
 * PersonalPagePresenter fetches each page for the user id kept in shared preferences and calls
 * back showPersonalPage or showLoadFailed. The page field is shared by loading and those
 * callbacks: page 1 replaces the list and later pages append. A tap marks the item, posts its
 * fields on EventBus as a RelateTaskChoiceBus and closes the screen.
 */
package com.brivania.help_cat.activity.task;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.RelatedTaskAdapter;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.been.PersonalPageBeen;
import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;
import com.brivania.help_cat.presenter.PersonalPagePresenter;
import com.brivania.help_cat.view.PersonalPageView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联任务：列出我发布的任务，点选一个即回传给设置步骤页（RelateTaskChoiceBus）并关闭。
 */
public class RelatedTaskListActivity extends ImMvpActivity<PersonalPageView2, PersonalPagePresenter> implements PersonalPageView2 {

    private SmartRefreshLayout sfl;
    private RelatedTaskAdapter adapter;
    /**
     * Next page to request; it only grows on load-more and is stepped back when a later page
     * fails.
     */
    private int page = 1;

    @Override
    protected PersonalPagePresenter createPresenter() {
        return new PersonalPagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_task_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        ((TextView) findViewById(R.id.tv_title)).setText("关联任务");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView rvRelatedTask = findViewById(R.id.rvRelatedTask);
        rvRelatedTask.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RelatedTaskAdapter();
        rvRelatedTask.setAdapter(adapter);
        // Reference equality marks exactly the tapped item as chosen and clears the rest, even
        // when two items hold equal data.
        adapter.setOnItemClickListener((a, view, position) -> {
            PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen been = adapter.getData().get(position);
            for (PersonalPageBeen.PersonalPageDataBeen.PersonalPageDataPageBeen.PersonalPageDataListBeen item : adapter.getData()) {
                item.setChoice(item == been);
            }
            adapter.notifyDataSetChanged();
            // The title is passed as both of the first two arguments; the receiver gets the task
            // id last.
            EventBus.getDefault().post(new RelateTaskChoiceBus(been.getTitle(), been.getTitle(), been.getProjectName(),
                    been.getSinglePrice(), been.getTypeName(), been.getIconImgUrl(), been.getId()));
            finish();
        });

        sfl = findViewById(R.id.sfl);
        // Pull-to-refresh is off, so page never returns to 1 and the list only grows by load-more.
        sfl.setEnableRefresh(false);
        sfl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadTasks();
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadTasks();
    }

    private void loadTasks() {
        // The user id is read from the SharedPreferences file opened by name through SPUtils.
        presenter.loadPersonalPage(this, SPUtils.getInstance("newxzk").getString("UserID"), page, 1);
    }

    @Override
    public void showPersonalPage(PersonalPageBeen data) {
        if (page == 1) {
            adapter.setNewData(data.getData().getPage().getList());
        } else {
            adapter.addData(data.getData().getPage().getList());
        }
        // Stops load-more once the held items reach the server total; with a total of 25, the page
        // that brings the count to 25 ends paging.
        if (adapter.getData().size() >= data.getData().getPage().getTotal()) {
            sfl.finishLoadMoreWithNoMoreData();
        } else {
            sfl.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailed() {
        if (page == 1) {
            showToast("暂无可关联的任务");
        } else {
            // Stepping back lets the next pull-up ask for the same failed page again instead of
            // skipping it.
            page--;
        }
        // Closes the load-more spinner on failure too, so the footer is not left loading.
        sfl.finishLoadMore();
    }
}
