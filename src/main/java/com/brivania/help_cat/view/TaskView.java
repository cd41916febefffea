package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;
import com.brivania.help_cat.model.json.ShareConfigDataBeen;
import com.brivania.help_cat.model.json.task_detail_ev.TaskDetailEvPageBeen;

/**
 * The task detail screen as TaskPresenter drives it: the detail, taking, submitting and giving up
 * the task, following the publisher, collecting, evaluations, sharing, chat and app download.
 */
public interface TaskView extends ContextHolder {

    void getTaskDetailData(TaskDetailBeen taskDetailBeen);

    void showToastView(String msg);

    void showApplyResult(boolean isOk, String recId, long recExpireDate);

    void showFansCount(boolean isFollow, String fansCount);

    void postGiveUpResult(boolean isOk);

    void postReceiptResult(boolean isOk);

    void getSaveTaskSuccess(boolean isOk);

    void onFileUploaded(String fileUrl, String fileKey);

    void collectResult(boolean isOk);

    void cancelCollectResult(boolean isOk);

    void setLoading(boolean loading);

    void getCustomerUserIdData(CustomerUserIdDataBeen data);

    void showTaskEvaluations(TaskDetailEvPageBeen page);

    void showShareConfig(ShareConfigDataBeen config);

    void showExplainDialog();

    void onConnectStatus(int status);

    void onConsultAvailable();

    void downloadResult(String apkPath);
}
