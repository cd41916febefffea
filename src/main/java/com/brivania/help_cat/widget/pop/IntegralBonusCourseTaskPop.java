/*
 * A centered popup built with a type and a server message. It titles itself by the type, shows the
 * message, and lists the tasks returned by one /task/getNewUserTasks request. Tapping a task
 * closes the popup and opens TaskDetailActivity for that task's id. The adapter is local to
 * onCreate and is reached only by the click listener and the request callback.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.IntegralBonusCourseAdapter;
import com.brivania.help_cat.model.SearchModel;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

/**
 * The course tasks a user is sent to first (type 2: the newbie tasks a new user must do before
 * taking others, code -5 of /task/taskRecAdd): the server's message and the tasks of
 * /task/getNewUserTasks; a tap opens a task's detail.
 */
public class IntegralBonusCourseTaskPop extends CenterPopupView {
    /**
     * Type 2 selects the title "新手任务"; any other value gets "积分赚课程".
     */
    private final int type;
    /**
     * Shown as given in the content text.
     */
    private final String msg;

    public IntegralBonusCourseTaskPop(@NonNull Context context, int type, String msg) {
        super(context);
        this.type = type;
        this.msg = msg;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_integral_bonus_course_task;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvTitle)).setText(type == 2 ? "新手任务" : "积分赚课程");
        ((TextView) findViewById(R.id.tvContent)).setText(msg);
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list starts empty and is filled only when the request below succeeds.
        RecyclerView rvCourse = findViewById(R.id.rvCourse);
        IntegralBonusCourseAdapter adapter = new IntegralBonusCourseAdapter();
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourse.setAdapter(adapter);
        // The adapter is read at tap time, so the position indexes the data the reply last set.
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
            // The id is passed as a String, so a task id of 42 arrives as "42".
            intent.putExtra("TaskId", "" + adapter.getData().get(position).getTaskId());
            getContext().startActivity(intent);
        });
        // The request goes out each time the popup is created. Only the one page asked for here is
        // ever loaded.
        ApiClient.getInstance().get(getContext(), "/task/getNewUserTasks", RequestJsonBuilder.buildPageSizeJson(10, 1), new ApiCallback(getContext()) {
            @Override
            protected void callBackSuccessStr(String data) {
                // The reply's data is parsed with fastjson into SearchModel.DataBean. Only its
                // page list is used.
                SearchModel.DataBean bean = JSON.parseObject(data, SearchModel.DataBean.class);
                // If the page or its list is missing, the list stays empty and nothing else is
                // shown.
                if (bean != null && bean.getPage() != null && bean.getPage().getList() != null) {
                    adapter.setNewData(bean.getPage().getList());
                }
            }
        });
    }
}
