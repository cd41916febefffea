/*
 * Shows today's task progress: one summary line and one row per reward step, both from
 * loadEveryDayIndex. Tapping a clickable child view in a row either claims that step's award or,
 * for any other status, posts an event asking for the task hall and closes this screen. A
 * successful claim reports through showNoAward, which reloads the index so the rows show their new
 * state. A failed claim only shows the server's message.
 */
package com.brivania.help_cat.activity.use;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.EveryDayTaskAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.bus.SignIntentHallBus;
import com.brivania.help_cat.model.json.every_day_task.EveryDayTaskDataBeen;
import com.brivania.help_cat.model.json.every_day_task.EveryDayTaskDataStepBeen;
import com.brivania.help_cat.presenter.EveryDayTaskPresenter;
import com.brivania.help_cat.view.EveryDayTaskView;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日任务: today's finished tasks against each step's target; a reached step's award is taken
 * here (待领取), an unreached one sends the user to the task hall (去完成).
 */
public class EveryDayTaskActivity extends BaseBackActivity<EveryDayTaskView, EveryDayTaskPresenter> implements EveryDayTaskView {
    private final EveryDayTaskAdapter adapter = new EveryDayTaskAdapter();

    @Override
    protected EveryDayTaskPresenter createPresenter() {
        return new EveryDayTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_task;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("每日任务");
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            EveryDayTaskDataStepBeen step = adapter.getData().get(position);
            // Only status 1 claims; a null status or any other value takes the hall branch. The
            // step number is the row position plus one, so the third row claims step 3, and the
            // list order must match the server's step numbering.
            if (step.getStatus() != null && step.getStatus() == 1) {
                presenter.receiveEveryDayAward(position + 1);
            } else {
                // 1: the task hall tab
                EventBus.getDefault().post(new SignIntentHallBus(1));
                // The screen closes right after posting, so the screen underneath is what the user
                // sees next.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadEveryDayIndex();
    }

    @Override
    public void showEveryDayIndex(EveryDayTaskDataBeen data) {
        ((TextView) findViewById(R.id.tvFinish)).setText("今日已完成" + data.getFinishCount() + "个任务，共" + data.getFinishAccount() + "元");
        adapter.setNewData(data.getSteps());
    }

    @Override
    public void showAwardError(String msg) {
        showToast(msg);
    }

    @Override
    public void showNoAward() {
        showToast("领取成功");
        // Reloads the index after a successful claim so the claimed step no longer shows as
        // waiting.
        presenter.loadEveryDayIndex();
    }
}
