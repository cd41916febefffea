/*
 * Fetches one user's record history for a task and passes it to the view. loadTaskRecord returns
 * before building any request when mView or its context is null. It then sends taskId and userId
 * through buildTaskUserJson using the caller's context. Success parses into TaskUserRecData, and a
 * result code other than 1 goes to showTaskError.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.TaskUserRecData
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.TaskUserRecView

class TaskRecordPresenter : BasePresenter<TaskUserRecView>() {

    fun loadTaskRecord(mContext: Context, taskId: String, userId: String) {
        // Skip the request when no view (or no view context) is attached
        mView ?: return
        mView.context ?: return
        val r = RequestJsonBuilder.buildTaskUserJson(taskId, userId)
        // Both the request and the callback use the mContext argument, not the view context
        // checked above.
        ApiClient.instance.get(mContext, "/task/taskRecHis", r, object : ApiCallback(mContext) {
            override fun callBackSuccessStr(data: String?) {
                val taskUserRecData = JSON.parseObject(data, TaskUserRecData::class.java)
                if (mView != null) {
                    mView.showTaskUserRecord(taskUserRecData)
                }
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showTaskError(msg ?: "")
                }

            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

}
