/*
 * Shows the timed top or timed recommend purchases of one task and lets the user buy more hours.
 * The type extra, defaulting to 1, picks top (1) or recommend (any other value) for titles, the
 * list query, the price and the action. Buying runs in order: requestDoTaskConfig, then
 * getDoTaskConfig stores the config and asks for the balance. getUserSinglePriceInfoBeen then
 * opens the hour popup, whose submit calls doTask with 6 or 7. recommendAndTopResult closes the
 * popup and reloads the list through loadUses.
 */
package com.brivania.help_cat.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.adpater.UseTopTaskAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.ext.ConfigRuleExtKtKt;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskPublishListModel;
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen;
import com.brivania.help_cat.model.http.DoTaskGetConfigHttpBeen;
import com.brivania.help_cat.model.json.use_top_task.UseTopTaskDataListBeen;
import com.brivania.help_cat.presenter.TaskManagePresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.PublishTaskView;
import com.brivania.help_cat.widget.pop.PublishTManageRecommendPop;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * 定时置顶 (extra TimeTopAndRecommendationType 1) or 定时推荐 (2) of one of my tasks (extra TaskId):
 * the rule, the periods bought so far, and buying more hours (the same doTask 6/7 as the list's
 * top and recommend buttons, priced from the task's config and checked against the balance).
 */
public class TimeTopAndRecommendationActivity extends BaseBackActivity<PublishTaskView, TaskManagePresenter> implements PublishTaskView {
    private final UseTopTaskAdapter adapter = new UseTopTaskAdapter();
    private TextView tvEmpty;
    private String taskId;
    private int type;
    /**
     * Set by getDoTaskConfig, which runs before the balance callback that reads it for the unit
     * price.
     */
    private DoTaskGetConfigHttpBeen config;
    /**
     * Kept so recommendAndTopResult can dismiss the popup after a purchase.
     */
    private PublishTManageRecommendPop pop;

    @Override
    protected TaskManagePresenter createPresenter() {
        return new TaskManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_top_recommend;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        taskId = getIntent().getStringExtra("TaskId");
        type = getIntent().getIntExtra("TimeTopAndRecommendationType", 1);
        setTitleText(type == 1 ? "定时置顶" : "定时推荐");
        setRightText(type == 1 ? "购买置顶" : "购买推荐");
        // Both the title-bar button and each row's edit button start the same purchase chain.
        setRightClickListener(v -> presenter.requestDoTaskConfig(taskId));
        ((TextView) findViewById(R.id.tvRule)).setText(ConfigRuleExtKtKt.getTopRecommendRule(this));
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnEditButClickListener((id, position) -> {
            presenter.requestDoTaskConfig(taskId);
            // The listener must return a value, and null is what it returns here.
            return null;
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadUses();
    }

    private void loadUses() {
        // Only the first page is requested, with the type sent as a string.
        String json = RequestJsonBuilder.buildTaskTypePageJson(taskId, 1, type + "");
        ApiClient.getInstance().get(this, "/task/useTopTaskList", json, new ApiCallback(this) {
            @Override
            protected void callBackSuccessStr(String data) {
                // Reads the list from data.page.list in the response JSON.
                List<UseTopTaskDataListBeen> list = JSON.parseObject(data).getJSONObject("page").getJSONArray("list")
                        .toJavaList(UseTopTaskDataListBeen.class);
                adapter.setNewData(list);
                // The empty text is shown only when the returned list has no items.
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void callBackCode(int code, String msg) {
                // The base handling runs first; a code of 0 also shows the message as a toast.
                super.callBackCode(code, msg);
                if (code == 0) showToast(msg);
            }
        });
    }

    @Override
    public void getDoTaskConfig(DoTaskGetConfigHttpBeen data) {
        config = data;
        presenter.loadUserSingleAccountInfo();
    }

    @Override
    public void getUserSinglePriceInfoBeen(UserSingleAccountInfoBeen data) {
        pop = (PublishTManageRecommendPop) new XPopup.Builder(this).hasShadowBg(true)
                .asCustom(new PublishTManageRecommendPop(this));
        // Top uses the top service fee and recommend uses the recommend fee, both from the stored
        // config.
        pop.setUnitPrice(type == 1 ? config.getData().getTopTaskServiceFee() : config.getData().getRecommandTaskServiceFee());
        // The balance is left unset when the account data is missing.
        if (data.getData() != null) pop.setCurrentSurplus(data.getData().getAccount());
        pop.setTitle_Tip(type == 1 ? 1 : 0);
        pop.setSubmitRecommendTime(hour -> {
            // The chosen hour count is sent with action 6 for top or 7 for recommend.
            if (type == 1) presenter.doTaskWithTopHour(taskId, 6, hour);
            else presenter.doTaskWithRecommandHour(taskId, 7, hour);
        });
        pop.show();
    }

    @Override
    public void recommendAndTopResult(boolean b) {
        if (pop != null) pop.dismiss();
        // Reloads even when the purchase failed, because b is not read.
        loadUses();
    }

    /**
     * This method and the ones below are required by PublishTaskView but take no action on this
     * screen.
     */
    @Override
    public void getSaveTaskSuccess(boolean success) {
    }

    @Override
    public void getIsNeedRecharge(boolean isNeedRecharge) {
    }

    @Override
    public void postCanUpdateTaskResult(boolean canSee) {
    }

    @Override
    public void getPublishTaskList(List<TaskPublishListModel.DataBean.PageBean.ListBean> mListFR) {
    }

    @Override
    public void getTaskDetailData(TaskDetailBeen data) {
    }

    @Override
    public void getPublishTaskPageIndex(TaskPublishListModel.DataBean.PageBean data) {
    }

    @Override
    public void getPublishTaskListTotal(int total) {
    }

    @Override
    public void getTaskListError(int code) {
    }

    @Override
    public void secondTrialZoneRefreshNum(boolean b) {
    }

    @Override
    public void doTaskRefreshNum(boolean b) {
    }

    @Override
    public void doTaskStopResult(boolean b) {
    }
}
