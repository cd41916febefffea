/*
 * Receives task-publishing results: do-task config, single-account price info, flags for saving,
 * needing a recharge and permission to update, plus booleans for recommend/top, refresh counts and
 * stopping a task. The published list comes through three separate calls: its rows, the page bean
 * and an integer total. A list failure arrives only as an integer code, with no message text.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskPublishListModel;
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen;
import com.brivania.help_cat.model.http.DoTaskGetConfigHttpBeen;

import java.util.List;

/**
 * Describe:发布任务view
 */
public interface PublishTaskView extends ContextHolder {


    void getDoTaskConfig(DoTaskGetConfigHttpBeen data);

    void getUserSinglePriceInfoBeen(UserSingleAccountInfoBeen data);

    void getSaveTaskSuccess(boolean success);

    void getIsNeedRecharge(boolean isNeedRecharge);

    void postCanUpdateTaskResult(boolean canSee);

    void getPublishTaskList(List<TaskPublishListModel.DataBean.PageBean.ListBean> mListFR);

    void getTaskDetailData(TaskDetailBeen data);

    void getPublishTaskPageIndex(TaskPublishListModel.DataBean.PageBean data);

    void getPublishTaskListTotal(int total);

    void getTaskListError(int code);

    void recommendAndTopResult(boolean b);

    void secondTrialZoneRefreshNum(boolean b);

    void doTaskRefreshNum(boolean b);

    void doTaskStopResult(boolean b);
}
