/*
 * Sends job applications and loads a brand's job list, and reports each outcome to a
 * JobBrandWorkListView. Both requests are handled in callBackBodyStr, which receives the raw
 * response body, while callBackSuccessStr stays empty. Neither method sends anything when the view
 * or its context is null.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.BaseModel
import com.brivania.help_cat.model.JobBrandWorkListResult
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.JobBrandWorkListView
import org.json.JSONObject
import java.util.HashMap

class ApplyJobPresenter : BasePresenter<JobBrandWorkListView>() {
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    fun applyJob(position: Int, taskId: String?, name: String?, phone: String?) {
        mView?.context?.let {
            val map = HashMap<String, String?>()
            map["taskId"] = taskId
            map["name"] = name
            map["phone"] = phone
            // taskId, name and phone are packed into a single JSON object that forms the request
            // string.
            val requestJsonBuilder = JSONObject(map).toString()
            ApiClient.getInstance().post(mView.context, "/task/apply", requestJsonBuilder, object : ApiCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }


                override fun callBackBodyStr(bodyStr: String) {
                    super.callBackBodyStr(bodyStr)
                    Log.i("jc", "applyJob  callBackBodyStr data:$bodyStr")
                    val baseModel = JSON.parseObject(bodyStr, BaseModel::class.java)
                    // The server code and the caller's list position are passed on together for
                    // every parsed body, whatever the code is.
                    mView.applyResult(ApplyJobResultEvent(baseModel.code, position))
                }
            })
        }
    }

    /**
     * 加载品牌详情内的兼职工作列表
     */
    fun loadJobBrandWorkList(id: Int) {
        mView?.apply {
            // A null context returns from loadJobBrandWorkList itself, not just from the apply
            // block.
            context ?: return
            val map = HashMap<String?, String>()
            map["id"] = id.toString()
            val requestJsonBuilder = JSONObject(map).toString()
            ApiClient.getInstance().get(context, "/task/enterpriseJobList", requestJsonBuilder, object : ApiCallback(context) {
                override fun callBackSuccessStr(data: String) {

                }

                override fun callBackBodyStr(data: String) {
                    val baseModel = JSON.parseObject(data, JobBrandWorkListResult::class.java)
                    // Code 1 passes the whole parsed result to the view; any other code shows the
                    // server message, or nothing if that message is empty.
                    if (baseModel.code == 1) {
                        if (mView != null) {
                            mView.getJobBrandWorkList(baseModel)
                        }
                    } else if (mView != null && !TextUtils.isEmpty(baseModel.msg)) {
                        mView.showToastView(baseModel.msg)
                    }
                }
            })
        }
    }
}
