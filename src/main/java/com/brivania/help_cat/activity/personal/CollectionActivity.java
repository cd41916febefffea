/*
 * Shows my collected tasks, calling the server directly through ApiClient instead of through the
 * empty presenter. load() fetches the page held in pageNum, 20 rows at a time, and either replaces
 * the rows (page 1) or appends them. refresh() goes back to page 1 and is also used after a
 * removal and when a CollectionListRefreshBus event arrives. Tapping a row opens
 * TaskDetailActivity with its task id, and the row's button removes the task from the collection,
 * after which the list reloads from page 1.
 */
package com.brivania.help_cat.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.CollectionAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.bus.CollectionListRefreshBus;
import com.brivania.help_cat.model.json.collection.CollectionJsonBeen;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.NoticeView;
import com.brivania.help_cat.widget.StringDialogCallback;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 我的收藏: the tasks I collected (/task/myCollectTask); a row opens the task, its button
 * removes it from the collection (/task/delTaskCollect).
 */
public class CollectionActivity extends BaseBackActivity<NoticeView, EmptyPresenter> implements NoticeView {
    private final CollectionAdapter adapter = new CollectionAdapter(R.layout.item_collection);
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * pageNum is the page that load() requests; total is the server's item count from the last
     * answer.
     */
    private int pageNum = 1, total;

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("我的收藏");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> refresh());
        sfl.setOnLoadMoreListener(l -> {
            // pageNum advances only while fewer rows than total are held. For example, with total
            // 25 and 20 rows, page 2 is requested.
            if (adapter.getData().size() < total) {
                pageNum++;
                load();
            }
            sfl.finishLoadMore();
        });
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            intent.putExtra("TaskId", adapter.getItem(position).getTaskId());
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((a, v, position) -> cancelCollection(position));
    }

    @Override
    public void initData() {
        super.initData();
        load();
    }

    private void refresh() {
        pageNum = 1;
        load();
        // The spinner stops as soon as the request is sent, not when its answer arrives.
        sfl.finishRefresh();
    }

    private void load() {
        ApiClient.getInstance().get(this, "/task/myCollectTask", RequestJsonBuilder.buildPageSizeJson(20, pageNum), new ApiCallback(this) {
            @Override
            protected void callBackSuccessStr(String data) {
                JSONObject page = JSON.parseObject(data).getJSONObject("page");
                // fastjson's getIntValue gives 0 when total is absent, which stops load more.
                total = page.getIntValue("total");
                List<CollectionJsonBeen> list = page.getJSONArray("list").toJavaList(CollectionJsonBeen.class);
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void callBackCode(int code, String msg) {
                super.callBackCode(code, msg);
                // After the base handling, a code of 0 is also shown as a toast.
                if (code == 0) showToast(msg);
            }
        });
    }

    private void cancelCollection(int position) {
        // The row's task id is read before the request is sent, while position still points at
        // that row.
        String json = RequestJsonBuilder.buildTaskIdJson(adapter.getItem(position).getTaskId());
        ApiClient.getInstance().postWithDialog(this, "/task/delTaskCollect", json, new StringDialogCallback(this) {
            @Override
            protected void callBackSuccessStr(String data) {
            }

            // The removal counts as done when the server answers with no data body. The toast
            // shows and the list reloads from page 1, so the removed task drops out.
            @Override
            protected void callBackNoDataBodyStr(String body) {
                showToast("已取消收藏");
                refresh();
            }

            @Override
            protected void callBackCode(int code, String msg) {
                super.callBackCode(code, msg);
                // After the base handling, any code other than 1 is shown as a toast.
                if (code != 1) showToast(msg);
            }
        });
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, which refresh() needs because it touches
     * views. Any poster of CollectionListRefreshBus causes the same reload as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(CollectionListRefreshBus bus) {
        refresh();
    }
}
