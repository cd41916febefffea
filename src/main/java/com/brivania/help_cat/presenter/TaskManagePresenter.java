/*
 * Serves a task publisher's screens. Each request goes through ApiClient, each JSON reply is
 * parsed with fastjson, and results go to the attached PublishTaskView. Most replies count as
 * successful only when their code is 1, and many failures surface as a toast of the server
 * message. The task operations each build a PublishTaskManageHttpBeen with a string doType and
 * send it through postDoTask, which picks the view callback by that doType. saveTask and
 * convertTaskDetailToSaveTask map between the editable SaveTaskBeen and the server's save and
 * detail shapes. Every request method reads view.getContext() before any null check, so a view
 * must be attached when one is called.
 */
package com.brivania.help_cat.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.TaskDetailDataBeen;
import com.brivania.help_cat.model.TaskDetailStepBeen;
import com.brivania.help_cat.model.TaskPublishListModel;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskHttpBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.been.SaveTaskStepHttpBeen;
import com.brivania.help_cat.model.been.UserSingleAccountInfoBeen;
import com.brivania.help_cat.model.http.DoTaskGetConfigHttpBeen;
import com.brivania.help_cat.model.http.PublishTaskManageHttpBeen;
import com.brivania.help_cat.model.json.CanUpdateTaskBeen;
import com.brivania.help_cat.model.json.SaveTaskJsonBeen;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.ToastUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.PublishTaskView;
import com.brivania.help_cat.widget.StringDialogCallback;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

public class TaskManagePresenter extends BasePresenter<PublishTaskView> {

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {
    }

    /**
     * Uses the dialog-showing GET. Only a code-1 result reaches getDoTaskConfig; other codes are
     * dropped without feedback, and onError only defers to StringDialogCallback.
     */
    public void requestDoTaskConfig(String taskId){
        String body = RequestJsonBuilder.buildTaskRequestJson(taskId);
        ApiClient.getInstance().getWithDialog(view.getContext(),"/task/getDoTaskConfig",body,new StringDialogCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String s) {

            }

            @Override
            protected void callBackBodyStr(String s) {
                DoTaskGetConfigHttpBeen result = JSON.parseObject(s,DoTaskGetConfigHttpBeen.class);
                if(result.code== 1){
                    if(view != null)view.getDoTaskConfig(result);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }


        });
    }

    /**
     * Uses the plain get with ApiCallback and has no onError override. Code 1 hands the whole
     * TaskDetailBeen to the view; otherwise a non-empty server msg is toasted, and an empty one
     * gives no feedback.
     */
    public void loadTaskDetail(String accountType){
        String body = RequestJsonBuilder.buildTaskIdJson(accountType);
        ApiClient.getInstance().get(view.getContext(),"/task/taskDetail",body,new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String s) {

            }

            @Override
            protected void callBackBodyStr(String s) {
                TaskDetailBeen result = JSON.parseObject(s,TaskDetailBeen.class);
                if(result.code== 1){
                    if(view != null)view.getTaskDetailData(result);
                }else {
                    String toastStr = result.getMsg();
                    if(!TextUtils.isEmpty(toastStr)){
                        if(view != null){
                            ToastUtils.INSTANCE.showToast(view.getContext(),toastStr);
                        }
                    }
                }
            }
        });
    }

    /**
     * The context parameter is not read; requests and callbacks use the view's context.
     * accountType, status and page are packed into the query by RequestJsonBuilder.
     */
    public void requestPublishTaskList(final Context context, int accountType, int status, int page){
        String body = RequestJsonBuilder.buildStatusPageJson(accountType,status,page);
        ApiClient.getInstance().get(view.getContext(),"/task/myPublishTask",body,new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String s) {

            }

            @Override
            protected void callBackBodyStr(String s) {
                TaskPublishListModel result = JSON.parseObject(s,TaskPublishListModel.class);
                if(result.getCode() == 1){
                    // The total and the list are delivered separately, each only when data, page
                    // and (for the list) list are all non-null. A code-1 reply without a page
                    // therefore notifies neither.
                    if(view != null && result.getData() != null && result.getData().getPage() != null)
                        view.getPublishTaskListTotal(result.getData().getPage().getTotal());
                    if(result.getData()!=null && result.getData().getPage()!= null
                            && result.getData().getPage().getList() != null){
                        List<TaskPublishListModel.DataBean.PageBean.ListBean> list  = result.getData().getPage().getList();
                        if(view != null)view.getPublishTaskList(list);
                    }
                }else{
                    // A non-1 server code and, in onError, the HTTP status code both go to
                    // getTaskListError. The view receives both kinds of failure through the same
                    // int.
                    if(view != null)view.getTaskListError(result.code);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(view != null)view.getTaskListError(response.code());
            }

        });
    }

    public void loadUserSingleAccountInfo(){
        // The account type is fixed at "2" for this lookup. Only a code-1 reply reaches the view,
        // and failures are silent.
        String body = RequestJsonBuilder.buildAccountTypeJson("2");
        ApiClient.getInstance().get(view.getContext(), "/user/getUserSingleAccountInfo",body,new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String s) {

            }

            @Override
            protected void callBackBodyStr(String s) {
                UserSingleAccountInfoBeen result = JSON.parseObject(s,UserSingleAccountInfoBeen.class);
                if(result.code == 1){
                    if(view != null){
                        view.getUserSinglePriceInfoBeen(result);
                    }
                }
            }
        });

    }

    /**
     * 检查任务是否可以更改
     */
    public void checkCanUpdateTask(String taskId){
        // Unlike the other handlers, this one parses in callBackSuccessStr and leaves
        // callBackBodyStr empty. No code is checked before the can-update flag is passed to the
        // view.
        String body = RequestJsonBuilder.buildTaskRequestJson(taskId);
        ApiClient.getInstance().getWithDialog(view.getContext(),"/task/canUpdateTask",body,new StringDialogCallback(view.getContext()) {


            @Override
            protected void callBackBodyStr(String s) {
            }

            @Override
            protected void callBackSuccessStr(String s) {
                CanUpdateTaskBeen result = JSON.parseObject(s,CanUpdateTaskBeen.class);
                if(view != null){
                    view.postCanUpdateTaskResult(result.getCanUpdateTask());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

        });
    }

    /**
     * 只带 taskId 和 doType 的任务操作
     */
    public void operateTask(String id,int type){

        PublishTaskManageHttpBeen manageHttpBeen = new PublishTaskManageHttpBeen();
        manageHttpBeen.setTaskId(id);
        // The type is sent as its decimal string, for example 6 becomes "6". postDoTask later
        // compares that string against its doType constants.
        manageHttpBeen.setDoType(type+"");

        postDoTask(manageHttpBeen);
    }

    /**
     * 置顶
     */
    public void doTaskWithTopHour(String taskId,int type,String topHour){
        // Besides taskId and doType, topHour is passed through as given. How success is reported
        // depends only on the type value.
        PublishTaskManageHttpBeen manageHttpBeen = new PublishTaskManageHttpBeen();
        manageHttpBeen.setTaskId(taskId);
        manageHttpBeen.setDoType(type+"");
        manageHttpBeen.setTopHour(topHour);
        postDoTask(manageHttpBeen);
    }

    /**
     * withFastType 为 true 时才提交 fastType
     */
    public void updateFastExamine(String taskId,int type,String fastType,boolean withFastType){
        PublishTaskManageHttpBeen manageHttpBeen = new PublishTaskManageHttpBeen();
        manageHttpBeen.setTaskId(taskId);
        manageHttpBeen.setDoType(type+"");
        // When the flag is false, the fastType argument is ignored entirely.
        if(withFastType){
            manageHttpBeen.setFastType(fastType);
        }
        postDoTask(manageHttpBeen);
    }

    public void doTaskWithRecommandHour(String taskId,int type,String recommandHour){
        // Same shape as the top-hour call but sets recommandHour. If the caller's type is 6 or 7,
        // success reaches recommendAndTopResult.
        PublishTaskManageHttpBeen manageHttpBeen = new PublishTaskManageHttpBeen();
        manageHttpBeen.setTaskId(taskId);
        manageHttpBeen.setDoType(type+"");
        manageHttpBeen.setRecommandHour(recommandHour);
        postDoTask(manageHttpBeen);
    }

    /**
     * addType 为 1 时提交追加数量，否则提交单价
     */
    public void doTaskWithAddInfo(String taskId,int type,int addType,String addCount,String singlePrice){
        PublishTaskManageHttpBeen manageHttpBeen = new PublishTaskManageHttpBeen();
        manageHttpBeen.setTaskId(taskId);
        manageHttpBeen.setDoType(type+"");
        // addType is always sent, and exactly one of addCount or singlePrice is set. For example,
        // addType 1 with addCount "50" sends the count and ignores singlePrice, while any other
        // addType, such as 2, sends only singlePrice.
        manageHttpBeen.setAddType(addType);
        if(addType == 1){
            manageHttpBeen.setAddCount(addCount);
        }else{
            //如果是修改单价
            manageHttpBeen.setSinglePrice(singlePrice);
        }
        postDoTask(manageHttpBeen);
    }

    /**
     * 保存任务，taskId 不为空时一并提交
     */
    public void saveTask(SaveTaskBeen taskBeen, String taskId){

        SaveTaskHttpBeen taskHttpBeen = new SaveTaskHttpBeen();
        // A null or empty taskId leaves id unset; a non-empty one is copied into the request body.
        if(!TextUtils.isEmpty(taskId)){
            taskHttpBeen.setId(taskId);
        }
        taskHttpBeen.setTypeId(taskBeen.getTypeId());
        taskHttpBeen.setOsType(taskBeen.getOsType());
        taskHttpBeen.setProjectName(taskBeen.getProjectName());
        taskHttpBeen.setTitle(taskBeen.getTitle());
        taskHttpBeen.setRemarks(taskBeen.getRemarks());
        taskHttpBeen.setExamineTime(taskBeen.getExamineTime());
        taskHttpBeen.setSiglePrice(taskBeen.getSiglePrice());
        taskHttpBeen.setTaskingLimit(taskBeen.getTaskingLimit());

        taskHttpBeen.setTaskingTime(taskBeen.getTaskingTime());
        taskHttpBeen.setTotalCount(taskBeen.getTotalCount());
        taskHttpBeen.setUpTimingDate(taskBeen.getUpTimingDate());

        // steps must be non-null, since size() is called on it. Each step is copied field by field
        // into a plain HTTP bean, and null entries are skipped. With steps [a, null, b], two steps
        // are sent, and each keeps its own sort value rather than its list position.
        List<SaveTaskStepHttpBeen> listHttp = new ArrayList<>();
        RealmList<SaveTaskStepBeen> steps = taskBeen.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            SaveTaskStepBeen oldStep = steps.get(i);
            if(oldStep != null){
                SaveTaskStepHttpBeen httpBeen = new SaveTaskStepHttpBeen();
                httpBeen.setSort(oldStep.getSort());
                httpBeen.setExplain(oldStep.getExplain());
                httpBeen.setCollectInfo(oldStep.getCollectInfo());
                httpBeen.setImgUrl(oldStep.getImgUrl());
                httpBeen.setImgUrlKeyUrl(oldStep.getImgUrlKeyUrl());
                httpBeen.setUrl(oldStep.getUrl());
                httpBeen.setVal(oldStep.getVal());

                httpBeen.setType(oldStep.getType());
                listHttp.add(httpBeen);
            }
        }
        taskHttpBeen.setSteps(listHttp);
        // Logs the complete request JSON at error level before posting it.
        Log.e("SaveTask","taskBeen "+JSON.toJSONString(taskHttpBeen));
        ApiClient.getInstance().postWithDialog(view.getContext(), "/task/saveTask",
                JSON.toJSONString(taskHttpBeen),
                new StringDialogCallback(view.getContext()) {

                    @Override
                    protected void callBackSuccessStr(String s) {

                    }

                    @Override
                    protected void callBackBodyStr(String s) {
                        // An empty body is ignored with no feedback to the user.
                        if(!TextUtils.isEmpty(s)){
                            SaveTaskJsonBeen saveTaskModel = JSON.parseObject(s,
                                    SaveTaskJsonBeen.class);
                            if(saveTaskModel.getCode() == 1){
                                // Code 1 reports success to the view; no message is shown.
                                view.getSaveTaskSuccess(true);

                            } else if(saveTaskModel.getCode() == -4){
                                // Code -4 first sets the recharge flag on the view, then toasts
                                // the server message just as every other non-1 code does.
                                view.getIsNeedRecharge(true);
                                String toastStr = saveTaskModel.getMsg();
                                if(!TextUtils.isEmpty(toastStr)){
                                    if(view != null){
                                        ToastUtils.INSTANCE.showToast(view.getContext(),toastStr);
                                    }
                                }
                            }else{
                                String toastStr = saveTaskModel.getMsg();
                                if(!TextUtils.isEmpty(toastStr)){
                                    if(view != null){
                                        ToastUtils.INSTANCE.showToast(view.getContext(),toastStr);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport or HTTP failures toast the response message when it is
                        // non-empty; otherwise nothing is shown.
                        String errorStr = response.message();
                        if(!TextUtils.isEmpty(errorStr)){
                            if(view != null){
                                ToastUtils.INSTANCE.showToast(view.getContext(),errorStr);
                            }
                        }
                    }

                });
    }

    //提交任务操作，成功后按 doType 通知视图
    private void postDoTask(PublishTaskManageHttpBeen manageHttpBeen){

        // The bean is serialized once here and read again in the reply handler to get its doType.
        // It must not be changed while the request is in flight.
        String body = JSON.toJSONString(manageHttpBeen);
        ApiClient.getInstance().postWithDialog(view.getContext(),"/task/doTask",body,new StringDialogCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String s) {

            }

            @Override
            protected void callBackBodyStr(String s) {
                BaseModel response = JSON.parseObject(s,BaseModel.class);
                if(response.code == 1){
                    String doType = manageHttpBeen.getDoType();
                    // After code 1, a detached view ends handling. doType must be non-null because
                    // equals is called on it, and every caller in this class sets it from type+"".
                    if(view == null)return;

                    // Results are routed by doType: "6" or "7" go to recommendAndTopResult; "4" to
                    // doTaskRefreshNum; "12" and "13" toast their own success text and then call
                    // secondTrialZoneRefreshNum; "1", "2", "3", "5", "8", "9", "10" and "11" go to
                    // doTaskStopResult. The sets don't overlap, so at most one branch runs. Any
                    // other value, such as "14", succeeds with no view callback.
                    if(doType.equals("6") || doType.equals("7")){
                        view.recommendAndTopResult(true);
                    }
                    if(doType.equals("4")){
                        view.doTaskRefreshNum(true);
                    }

                    if(doType.equals("12") || doType.equals("13")){
                        if(doType.equals("12")){
                            ToastUtils.INSTANCE.showToast(view.getContext(),"上架秒审成功");
                        }else {
                            ToastUtils.INSTANCE.showToast(view.getContext(),"下架秒审成功");
                        }
                        view.secondTrialZoneRefreshNum(true);
                    }

                    if(doType.equals("1") || doType.equals("2") || doType.equals("3")
                            || doType.equals("8") || doType.equals("9") || doType.equals("11")
                            || doType.equals("5") || doType.equals("10")){
                        view.doTaskStopResult(true);
                    }
                }else{
                    // A non-1 code toasts the server msg when it is non-empty; otherwise nothing
                    // is shown.
                    String toastStr = response.msg;
                    if(!TextUtils.isEmpty(toastStr)){
                        if(view != null){
                            ToastUtils.INSTANCE.showToast(view.getContext(),toastStr);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                String errorStr = response.message();
                if(!TextUtils.isEmpty(errorStr)){
                    if(view != null){
                        ToastUtils.INSTANCE.showToast(view.getContext(),errorStr);
                    }
                }
            }
        });
    }

    /**
     * 把任务详情转换为可编辑的保存对象
     */
    public SaveTaskBeen convertTaskDetailToSaveTask(TaskDetailBeen result){
        // Never returns null. When the detail has no data, an empty SaveTaskBeen is returned with
        // every field left unset.
        SaveTaskBeen taskBeen = new SaveTaskBeen();
        TaskDetailDataBeen data = result.getData();
        if(data == null)return taskBeen;

        taskBeen.setTitle(data.getTaskTitle());
        taskBeen.setProjectName(data.getProjectName());
        taskBeen.setRemarks(data.getRemarks());
        // The total count is rebuilt as remaining plus received. For example, remainCount "30" and
        // recCount "20" give totalCount "50". If either is empty, totalCount stays unset;
        // non-numeric text makes parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(data.getRemainCount()) && !TextUtils.isEmpty(data.getRecCount())){
            int total = Integer.parseInt(data.getRemainCount()) + Integer.parseInt(data.getRecCount());
            taskBeen.setTotalCount(total +"");
        }
        taskBeen.setSiglePrice(data.getSinglePrice());
        taskBeen.setOsType(data.getOsType());
        taskBeen.setExamineTime(data.getExamineTime());
        taskBeen.setTaskingTime(data.getTaskingTime());
        taskBeen.setTaskingLimit(data.getTaskingLimit());
        taskBeen.setTypeId(""+data.getTypeId());
        // Zero means no scheduled time and leaves the field unset. A non-zero value is formatted
        // by DateUtil to minutes, and ":00" is appended as the seconds part.
        if(data.getUpTimingDate()!= 0){
            taskBeen.setUpTimingDate(DateUtil.formatDateTimeMinutes(data.getUpTimingDate()) + ":00");
        }
        
        // A RealmList built with new is not attached to any Realm here. The detail's step list
        // must be non-null, since size() is read below.
        RealmList<SaveTaskStepBeen> stepList = new RealmList<>();
        int size = data.getSteps().size();
        for (int i = 0; i < size; i++) {
            SaveTaskStepBeen stepBeen = new SaveTaskStepBeen();
            TaskDetailStepBeen taskStepBeen = data.getSteps().get(i);
            // A null or empty step type becomes 0; otherwise the text is parsed, so "3" becomes 3,
            // and non-numeric text throws.
            String type = taskStepBeen.getType();
            if(TextUtils.isEmpty(type)){
                stepBeen.setType(0);
            }else{
                stepBeen.setType(Integer.parseInt(type));
            }
            stepBeen.setUrl(taskStepBeen.getUrl());
            stepBeen.setImgUrl(taskStepBeen.getImgUrl());
            // The detail's imgUrlFinal is stored as imgUrlKeyUrl, the field that saveTask later
            // sends back under that name.
            stepBeen.setImgUrlKeyUrl(taskStepBeen.getImgUrlFinal());
            stepBeen.setExplain(taskStepBeen.getExplain());
            stepBeen.setCollectInfo(taskStepBeen.getCollectInfo());
            //序号
            stepBeen.setSort(taskStepBeen.getSort());
            stepBeen.setVal(taskStepBeen.getVal());

            stepList.add(stepBeen);
        }

        taskBeen.setSteps(stepList);

        return taskBeen;
    }

}
