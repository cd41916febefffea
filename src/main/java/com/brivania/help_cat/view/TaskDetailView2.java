/*
 * Receives task-detail results: save and recharge flags, the task detail, a toast text and
 * publish-tab data. Request failures arrive as the whole OkGo string Response instead of a
 * message.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.PublishTabsData;
import com.brivania.help_cat.model.TaskDetailBeen;

/**
 * Describe:任务详细view
 */
public interface TaskDetailView2 extends ContextHolder {

    void getSaveTaskSuccess(boolean success);

    void showRequestError(com.lzy.okgo.model.Response<String> response);

    void getTaskDetailData(TaskDetailBeen data);

    void getIsNeedRecharge(boolean isNeedRecharge);

    void showToastMsg(String msg);

    void showPublishTabs(PublishTabsData data);
}
