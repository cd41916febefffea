/*
 * Drives the task detail screen with three requests: signing up for a task, loading its detail and
 * loading related jobs. Each method runs inside view?.run, so nothing happens while no view is
 * attached, and it returns early when the view's context is null. Instead of using
 * callBackSuccessStr, which is left empty, these callbacks override callBackBodyStr and read the
 * code from the whole parsed body. applyJob passes that code to the view as it is. The two load
 * methods decide success themselves by comparing the code with 1.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.BaseModel
import com.brivania.help_cat.model.JobDetailRecommend
import com.brivania.help_cat.model.TaskDetailBeen
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.TaskDetailView
import org.json.JSONObject
import java.util.HashMap

class TaskDetailPresenter : BasePresenter<TaskDetailView>() {

    /**
     * 报名任务
     * @param position --Int 随结果事件回传的位置
     * @param taskId --String 任务ID
     * @param name --String 姓名
     * @param phone --String 电话
     */
    fun applyJob(position: Int, taskId: String?, name: String?, phone: String?) {
        // Inside run, context is the attached view's context, and it is used both for the request
        // and for the callback.
        view?.run {
            if (context == null) return
            // The parameters are built by hand as a map turned into a JSON object rather than
            // through RequestJsonBuilder.
            val map = HashMap<String, String?>()
            map["taskId"] = taskId
            map["name"] = name
            map["phone"] = phone
            val params = JSONObject(map).toString()
            ApiClient.getInstance().post(context, "/task/apply", params, object : ApiCallback(context) {
                override fun callBackSuccessStr(data: String) {

                }

                // The server code is sent back whatever its value, together with the caller's
                // position, inside ApplyJobResultEvent, so the view decides what counts as
                // success.
                override fun callBackBodyStr(bodyStr: String) {
                    super.callBackBodyStr(bodyStr)
                    Log.i("jc", "applyJob  callBackBodyStr data:$bodyStr")
                    val baseModel = JSON.parseObject(bodyStr, BaseModel::class.java)
                    view.applyResult(ApplyJobResultEvent(baseModel.code, position))
                }
            })
        }

    }

    fun loadTaskDetail(taskId: String) {
        view?.run {
            if (context == null) return
            val params = RequestJsonBuilder.buildTaskIdJson(taskId)
            ApiClient.getInstance().get(context, "/task/taskDetail", params, object : ApiCallback(context) {
                override fun callBackSuccessStr(data: String) {

                }

                // A code of 1 shows the detail. Any other code shows a toast only when msg is
                // non-empty, so a failure with a blank message shows nothing.
                override fun callBackBodyStr(data: String) {
                    val taskDetailBeen = JSON.parseObject(data, TaskDetailBeen::class.java)
                    val code = taskDetailBeen.code
                    if (code == 1) {
                        if (view != null) {
                            view.showTaskDetail(taskDetailBeen)
                        }

                    } else {
                        if (view != null && !TextUtils.isEmpty(taskDetailBeen.msg)) {
                            view.showToastView(taskDetailBeen.msg)
                        }

                    }
                }
            })
        }

    }

    fun loadRelevantJobs(taskId: String) {
        view?.run {
            if (context == null) return
            val params = RequestJsonBuilder.buildTaskIdJson(taskId)
            ApiClient.getInstance().get(context, "/task/relevantJob", params, object : ApiCallback(context) {
                override fun callBackSuccessStr(data: String) {

                }

                // This follows the same code check as the task detail: 1 shows the
                // recommendations, and any other code shows a toast only when msg is non-empty.
                override fun callBackBodyStr(data: String) {
                    val jobDetailRecommend = JSON.parseObject(data, JobDetailRecommend::class.java)
                    val code = jobDetailRecommend.code
                    if (code == 1) {
                        if (view != null) {
                            view.showJobDetailRecommend(jobDetailRecommend)
                        }
                    } else {
                        if (view != null && !TextUtils.isEmpty(jobDetailRecommend.msg)) {
                            view.showToastView(jobDetailRecommend.msg)
                        }
                    }
                }
            })
        }


    }

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }


}
