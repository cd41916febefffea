/*
 * Drives the task-publishing screen: it fetches the publish tabs, can load an existing task into
 * them, and posts either a quick job or a full task to the server. Calling prepareTask with an id
 * before reset makes loadPublishTabs chain into loadTaskDetail once the tabs arrive, so the taskId
 * field is the only state kept between calls. saveTask first flattens a SaveTaskBeen and its steps
 * into a SaveTaskHttpBeen through buildSaveTaskRequest, then posts that as JSON behind a dialog.
 * Each response is parsed with fastjson and routed to the view by its code: 1 is success, and any
 * other code is shown as a toast.
 */
package com.brivania.help_cat.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.BaseModel;
import com.brivania.help_cat.model.PublishTabsResult;
import com.brivania.help_cat.model.TaskDetailBeen;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskHttpBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.been.SaveTaskStepHttpBeen;
import com.brivania.help_cat.model.json.SaveTaskJsonBeen;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.TaskDetailView2;
import com.brivania.help_cat.widget.StringDialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.RealmList;

public class TaskPublishPresenter extends BasePresenter<TaskDetailView2> {
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    /** The task being edited (see prepareTask); null for a new task. */
    private String taskId;

    /** Remembers the task to edit; its detail follows the tabs (see loadPublishTabs). */
    public void prepareTask(String taskId) {
        this.taskId = taskId;
    }

    /** Loads the tabs, which rebuild the publish pages. */
    public void reset() {
        loadPublishTabs();
    }

    /**
     * Sends an empty parameter string, so the tab list depends on the session alone. A code other
     * than 1 only shows the server message, and the pending task detail is then not requested.
     */
    public void loadPublishTabs() {
        ApiClient.getInstance().get(view.getContext(), "/task/getPublishTabs", "", new ApiCallback(view.getContext()) {
            @Override
            protected void callBackBodyStr(String bodyStr) {
                // The body is parsed without a null or empty check, so the server must return a
                // JSON object here.
                PublishTabsResult publishTabsResult = JSON.parseObject(bodyStr, PublishTabsResult.class);
                if (publishTabsResult.code == 1) {
                    if (view != null) view.showPublishTabs(publishTabsResult.getData());
                    // The task being edited is loaded only once its pages exist.
                    if (view != null && !TextUtils.isEmpty(taskId)) loadTaskDetail(taskId);
                } else {
                    if (view != null) view.showToastMsg(publishTabsResult.msg);
                }
            }

            @Override
            protected void callBackSuccessStr(String msg) {
            }
        });
    }

    /**
     * Sends the id wrapped by RequestJsonBuilder and hands the whole TaskDetailBeen to the view on
     * code 1. It is called from the tabs callback, but it can also be called directly.
     */
    public void loadTaskDetail(String taskId) {
        String json = RequestJsonBuilder.buildTaskIdJson(taskId);
        ApiClient.getInstance().get(view.getContext(), "/task/taskDetail", json, new ApiCallback(view.getContext()) {
            @Override
            protected void callBackBodyStr(String bodyStr) {
                TaskDetailBeen taskDetailBeen = JSON.parseObject(bodyStr, TaskDetailBeen.class);
                if (taskDetailBeen.code == 1) {
                    if (view != null) view.getTaskDetailData(taskDetailBeen);
                } else {
                    if (view != null) view.showToastMsg(taskDetailBeen.msg);
                }
            }

            @Override
            protected void callBackSuccessStr(String msg) {

            }
        });
    }

    /**
     * Posts a quick job as one JSON object built from a map. The view and its context are checked
     * first because both the request and its callback need the context.
     */
    public void pubJob(String title, String content, String demand, String display,
                       String taskingTotal, String day, String suretyNumber, String address) {
        if (view == null)
            return;
        if (view.getContext() == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        // The parameter names differ from the server keys: demand goes out as settlement, display
        // as unit, taskingTotal as price, day as workDay and suretyNumber as workHour.
        map.put("settlement", demand);
        map.put("unit", display);
        map.put("price", taskingTotal);
        map.put("workDay", day);
        map.put("workHour", suretyNumber);
        map.put("address", address);
        // All values stay strings, so a price of 12.5 is sent as "12.5", not as a number.
        String param = new JSONObject(map).toString();
        ApiClient.getInstance().post(view.getContext(), "/task/pubJob", param, new ApiCallback(view.getContext()) {
            @Override
            protected void callBackBodyStr(String bodyStr) {
                super.callBackBodyStr(bodyStr);
                // An empty body ends the callback before fastjson would parse it.
                if (TextUtils.isEmpty(bodyStr)) {
                    return;
                }
                BaseModel baseModel = JSON.parseObject(bodyStr, BaseModel.class);
                if (baseModel.getCode() == 1) {
                    view.getSaveTaskSuccess(true);
                } else {
                    // Code -4 first raises the recharge flag and then still falls through to the
                    // toast, so the user sees both. Any other failing code only shows the toast.
                    if (baseModel.getCode() == -4) {
                        view.getIsNeedRecharge(true);
                    }
                    view.showToastMsg(baseModel.getMsg());
                }
            }

            @Override
            protected void callBackSuccessStr(String msg) {
            }
        });
    }

    /**
     * Converts the form with buildSaveTaskRequest and posts it behind a dialog. An empty id sends
     * a task without an id, and a non-empty id includes it.
     */
    public void saveTask(SaveTaskBeen saveTaskBeen, String id) {
        SaveTaskHttpBeen httpBeen = buildSaveTaskRequest(saveTaskBeen, id);
        ApiClient.getInstance().postWithDialog(view.getContext(), "/task/saveTask", JSON.toJSONString(httpBeen),
                new StringDialogCallback(view.getContext()) {
                    @Override
                    protected void callBackBodyStr(String body) {
                        if (TextUtils.isEmpty(body)) return;
                        SaveTaskJsonBeen json = JSON.parseObject(body, SaveTaskJsonBeen.class);
                        if (json.getCode() == 1) {
                            view.getSaveTaskSuccess(true);
                            // The locally stored draft is cleared only after the server returns
                            // code 1, so a failed save keeps the draft for another try.
                            SessionUtils.clearSaveTask();
                        } else {
                            if (json.getCode() == -4) {
                                view.getIsNeedRecharge(true);
                            }
                            view.showToastMsg(json.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Super runs first so the dialog callback does its own error handling
                        // before the view shows the failed response.
                        super.onError(response);
                        if (view != null) view.showRequestError(response);
                    }

                    @Override
                    protected void callBackSuccessStr(String msg) {

                    }
                });
    }


    /**
     * Copies each field of the stored bean and its steps into plain HTTP beans for JSON
     * serialisation. It is public, so a caller can build the same request body without sending it.
     */
    public SaveTaskHttpBeen buildSaveTaskRequest(SaveTaskBeen saveTaskBeen, String id) {
        SaveTaskHttpBeen save = new SaveTaskHttpBeen();
        // The id is set only when it is non-empty, so both null and "" leave it out of the
        // request.
        if (!TextUtils.isEmpty(id))
            save.setId(id);
        save.setTypeId(saveTaskBeen.getTypeId());
        save.setOsType(saveTaskBeen.getOsType());
        save.setProjectName(saveTaskBeen.getProjectName());
        save.setTitle(saveTaskBeen.getTitle());
        save.setRemarks(saveTaskBeen.getRemarks());
        save.setExamineTime(saveTaskBeen.getExamineTime());
        save.setSiglePrice(saveTaskBeen.getSiglePrice());
        save.setTaskingLimit(saveTaskBeen.getTaskingLimit());
        save.setTaskingTime(saveTaskBeen.getTaskingTime());
        save.setTotalCount(saveTaskBeen.getTotalCount());
        save.setUpTimingDate(saveTaskBeen.getUpTimingDate());
        save.setExamineDesc(saveTaskBeen.getExamineDesc());

        List<SaveTaskStepHttpBeen> stepBeans = new ArrayList<>();
        // getSteps must not return null, because size is called on it directly.
        RealmList<SaveTaskStepBeen> steps = saveTaskBeen.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            SaveTaskStepBeen saveTaskStepBeen = steps.get(i);
            // Null entries are skipped without leaving a gap. For steps [a, null, b] the request
            // carries two steps, and each keeps the sort value stored in its bean, so the sort
            // values are not renumbered.
            if (saveTaskStepBeen != null) {
                SaveTaskStepHttpBeen httpBeen = new SaveTaskStepHttpBeen();
                httpBeen.setSort(saveTaskStepBeen.getSort());
                httpBeen.setExplain(saveTaskStepBeen.getExplain());
                httpBeen.setCollectInfo(saveTaskStepBeen.getCollectInfo());
                httpBeen.setImgUrl(saveTaskStepBeen.getImgUrl());
                httpBeen.setImgUrlKeyUrl(saveTaskStepBeen.getImgUrlKeyUrl());
                httpBeen.setUrl(saveTaskStepBeen.getUrl());
                httpBeen.setVal(saveTaskStepBeen.getVal());
                httpBeen.setType(saveTaskStepBeen.getType());
                stepBeans.add(httpBeen);
            }
        }
        save.setSteps(stepBeans);
        return save;
    }
}
