/*
 * Fetches task record data for a TaskRecView: the detail of one failed record by its id, and a
 * task's record history for a user. Each method builds its JSON body with RequestJsonBuilder,
 * issues a GET through ApiClient and parses the data string into a model for the view.
 */
package com.brivania.help_cat.presenter.personal

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.TaskUserRecData
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import app.evaluate.TaskRecView

class TaskRecPresenter : BasePresenter<TaskRecView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun loadFailRecDetail(recId : String) {
        val json = RequestJsonBuilder.buildIdOnlyJson(recId)
        ApiClient.getInstance().get(view.context, "/task/failRecDetail", json,object : ApiCallback(view.context) {
            override fun callBackCode(code: Int, message: String) {
                if (code == 0 && view != null){
                    view?.showToastView(message)
                }
            }

            override fun callBackSuccessStr(data: String) {
                val model = JSON.parseObject(data, NeedExaminesDataBeen::class.java)
                if (view != null)
                    view?.showFailRecDetail(model)
            }
        })
    }

    /**
     * Unlike loadFailRecDetail, this method takes its context from the caller and uses it for both
     * the request and its callback. Either id may be null when it is passed to the builder.
     */
    fun loadTaskRecHis(mContext: Context?, taskId: String?, userId: String?) {
        val requestJson = RequestJsonBuilder.buildTaskUserJson(taskId,userId)
        ApiClient.getInstance().get(mContext, "/task/taskRecHis", requestJson,object : ApiCallback(mContext) {
            override fun callBackCode(code: Int, message: String) {
                // Any code other than 1 stops the refresh indicator. loadFailRecDetail reacts only
                // to code 0, and it shows the message instead.
                if (code != 1 && view != null) {
                    view!!.setRefreshing(false)
                }
            }

            override fun callBackSuccessStr(data: String) {
                val jsonModel = JSON.parseObject(data, TaskUserRecData::class.java)
                // A null recsListHis becomes an empty list, so showTaskRecHis gets a list rather
                // than null.
                if (view != null) view!!.showTaskRecHis(jsonModel.recsListHis ?: ArrayList())
            }
        })
    }
}
