/*
 * Presenter for the user's received-task list: it pages tasks by status, submits an evaluation,
 * resubmits a task, or abandons it. No method checks the view for null, and each method and
 * callback dereferences it, so the view must be attached both when a call starts and when its
 * response arrives. A code of 0 shows the server message through receiptShowToast.
 */
package com.brivania.help_cat.presenter.personal;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.model.http.EvaluateHttpBeen;
import com.brivania.help_cat.model.json.ReceiptFragmentBeen;
import com.brivania.help_cat.utils.RequestParams;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.StringDialogCallback;

import app.evaluate.ReceiptView;

public class ReceiptPresenter extends BasePresenter<ReceiptView> {


    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    //按状态分页获取接单任务
    public void getReceiptList(int status, int pageSize, int pageno){
        // The method takes pageSize before pageno, but the builder takes pageno before pageSize;
        // keep this order when editing either side.
        String requestJson = RequestParams.buildStatusPageRequestJson(status, pageno, pageSize);

        ApiClient.getInstance().get(view.getContext(), "/task/myRecTask", requestJson, new ApiCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {
                // The body is parsed into ReceiptFragmentBeen and handed to the view as is.
                ReceiptFragmentBeen receiptFragmentBeen = JSON.parseObject(body, ReceiptFragmentBeen.class);
                view.getReceiptFragment(receiptFragmentBeen);

            }

            @Override
            protected void callBackCode(int code, String message) {
                if (code==0) {
                    view.receiptShowToast(message);
                }
            }
        });
    }

    //任务评价
    public void addEvaluate(String taskid,String recid,String content, String grade){
        // Builds the evaluation from the four arguments unchanged and serializes it with fastjson.
        EvaluateHttpBeen evaluateHttpBeen=new EvaluateHttpBeen();
        evaluateHttpBeen.setContent(content);
        evaluateHttpBeen.setGrade(grade);
        evaluateHttpBeen.setRecId(recid);
        evaluateHttpBeen.setTaskId(taskid);
        String requestJson=JSON.toJSONString(evaluateHttpBeen);
        // Uses plain post, unlike giveUpTask's postWithDialog, though the callback type is the
        // same.
        ApiClient.getInstance().post(view.getContext(), "/evaluate/addEva", requestJson, new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackCode(int code, String message) {
                if (code==0) {
                    view.receiptShowToast(message);
                }
            }

            @Override
            protected void callBackNoDataBodyStr(String body) {
                // Success arrives with no data body and is reported with a fixed success message.
                view.addEvaluateResult("评价成功",true);
            }
        });

    }

    //重做任务
    public void reformTask(String recid){
        // Sends only the receipt id. Success is signalled through callBackNoDataBodyStr.
        String requestJson = RequestParams.buildRecIdJson(recid);
        ApiClient.getInstance().post(view.getContext(), "/task/taskRecReSub", requestJson, new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackCode(int code, String message) {
                if (code==0) {
                    view.receiptShowToast(message);
                }
            }

            @Override
            protected void callBackNoDataBodyStr(String body) {
                view.postReformTaskResult(true);
            }
        });
    }


    //放弃任务
    public void giveUpTask(String recid){
        String requestJson = RequestParams.buildRecIdJson(recid);

        // Posts with a loading dialog to the same endpoint MessagePresenter.forgiveFailRec uses.
        ApiClient.getInstance().postWithDialog(view.getContext(), "/task/forgiveTask", requestJson, new StringDialogCallback(view.getContext()) {
            @Override
            protected void callBackSuccessStr(String body) {

            }

            @Override
            protected void callBackCode(int code, String message) {
                if (code==0) {
                    view.receiptShowToast(message);
                }
            }

            @Override
            protected void callBackNoDataBodyStr(String body) {
                // An empty-body success reports true. Failures only show a toast, and only for
                // code 0.
                view.postGiveUpResult(true);
            }
        });
    }

}
