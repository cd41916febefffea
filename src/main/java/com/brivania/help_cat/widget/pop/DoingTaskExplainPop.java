package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * How to do a task, shown once after the first task taken: closing it with the button marks the
 * guide as read (SessionUtils.isDoTaskExplain), so TaskPresenter.showExplainPop shows it no more.
 */
public class DoingTaskExplainPop extends CenterPopupView {

    public DoingTaskExplainPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_doing_task_explain;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance("newxzk").put("DoTaskExplain", true);
                dismiss();
            }
        });
    }
}
