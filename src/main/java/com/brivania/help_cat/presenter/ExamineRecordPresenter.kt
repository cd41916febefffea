/*
 * Fetches pages of examine-task records and passes them to the attached view. Both loaders build a
 * request JSON from the task id, page and receiving user id, and GET it from
 * /task/getExamineTaskList. A success body is parsed with fastjson into ExamineRecordData and
 * handed to showExamineRecord. The two loaders differ only in which RequestJsonBuilder method
 * builds the request, and every view access is null-safe, so nothing is shown once the view is
 * gone.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.examine.record_all.ExamineRecordData
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.ExamineRecordView

class ExamineRecordPresenter : BasePresenter<ExamineRecordView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * The request body comes from buildTaskRecUserPageJson, and the view's context, possibly null,
     * is passed to both the request and the callback.
     */
    fun loadExamineTasks(taskId: String, page: Int, recUserId: String) {
        val json = RequestJsonBuilder.buildTaskRecUserPageJson(taskId, page, recUserId)
        ApiClient.getInstance().get(view?.context, "/task/getExamineTaskList", json, object : ApiCallback(view?.context) {
            override fun callBackSuccessStr(s1: String?) {
                val data = JSON.parseObject(s1, ExamineRecordData::class.java)
                view?.showExamineRecord(data)
            }

            // Only code 0 reaches the view as an error, with a null message replaced by an empty
            // string; other codes trigger nothing here.
            override fun callBackCode(code: Int, s1: String?) {
                if (code == 0) view?.showExamineError(s1 ?: "")
            }
        })
    }

    /**
     * Same endpoint and result handling as loadExamineTasks; only the request JSON differs, built
     * by buildTaskRecUserStatusJson from the same three arguments.
     */
    fun loadExamineTaskRecords(taskId: String, page: Int, recUserId: String) {
        val json = RequestJsonBuilder.buildTaskRecUserStatusJson(taskId, page, recUserId)
        ApiClient.getInstance().get(view?.context, "/task/getExamineTaskList", json, object : ApiCallback(view?.context) {
            override fun callBackSuccessStr(s1: String?) {
                val data = JSON.parseObject(s1, ExamineRecordData::class.java)
                view?.showExamineRecord(data)
            }

            override fun callBackCode(code: Int, s1: String?) {
                if (code == 0) view?.showExamineError(s1 ?: "")
            }
        })
    }
}
