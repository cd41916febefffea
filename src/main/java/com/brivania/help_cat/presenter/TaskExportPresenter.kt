/*
 * Requests a task data export for a date range and opens the returned file link. exportTaskData
 * validates the view and both dates, fills a TaskExportDataHttpBeen and POSTs it to /task/doTask
 * with a dialog callback. A parsed ExportDataBeen with a non-empty url is opened through a VIEW
 * intent; otherwise the view shows a no-data message.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.http.TaskExportDataHttpBeen
import com.brivania.help_cat.model.json.ExportDataBeen
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.MessageView
import com.brivania.help_cat.widget.StringDialogCallback

class TaskExportPresenter : BasePresenter<MessageView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }


    /**
     * mContext drives the request and its dialog, while the view's context launches the result
     * intent; with no view or no view context the call returns without any message.
     */
    fun exportTaskData(mContext: Context, startDate: String, endDate: String, exportRecStatusType: String, exportType: String, taskId: String) {
        if (view == null || view!!.context == null) return
        if (TextUtils.isEmpty(startDate)) {
            view?.showMessage("请选择开始时间")
            return
        }
        if (TextUtils.isEmpty(endDate)) {
            view?.showMessage("请选择结束时间")
            return
        }
        val request = TaskExportDataHttpBeen().apply {
            this.endDate = endDate
            this.startDate = startDate
            this.exportRecStatusType = exportRecStatusType
            this.exportType = exportType
            // doType is fixed to "14" for every export request.
            this.doType = "14"
            this.taskId = taskId
        }
        ApiClient.getInstance().postWithDialog(mContext, "/task/doTask", JSON.toJSONString(request),object : StringDialogCallback(mContext){
            override fun callBackSuccessStr(s1: String?) {
                val exportData = JSON.parseObject(s1, ExportDataBeen::class.java)
                // The view is checked again because it may have gone while the request ran, and an
                // empty url is treated as no data in the range.
                if (!TextUtils.isEmpty(exportData.url) && view != null && view!!.context != null) {//导出成功
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(exportData.url)
                    view!!.context.startActivity(intent)
                } else {
                    view?.showMessage("此时间段内无数据")
                }
            }

            override fun callBackCode(code: Int, s1: String?) {
                // The base handling runs first, then any code other than 1 also shows the server
                // message, or an empty string when it is null.
                super.callBackCode(code, s1)
                if (code!=1){
                    view?.showMessage(s1?:"")
                }
            }
        })

    }

}
