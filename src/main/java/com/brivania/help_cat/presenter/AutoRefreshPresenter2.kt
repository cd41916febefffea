/*
 * Loads one auto-refresh entry for display and sends an edited entry back to the server, reporting
 * results to the attached AutoRefreshView. loadAutoRefreshDetail parses the returned data string
 * into AutoRefreshDetailDataBeen and passes it to the view. saveAutoRefresh checks the required
 * fields first, then serializes a SaveOrUpdateAutoRefresh to JSON and posts it. In both requests a
 * code other than 1 is shown as a toast, and a save is reported only from callBackNoDataBodyStr.
 * The attach and detach hooks do nothing and keep no state.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.http.SaveOrUpdateAutoRefresh
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshDetailDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.AutoRefreshView
import com.brivania.help_cat.widget.StringDialogCallback

class AutoRefreshPresenter2 : BasePresenter<AutoRefreshView>() {
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }


    /**
     * Needs an attached view: view!! throws NullPointerException when the view is null, and this
     * happens before any request is sent.
     */
    fun loadAutoRefreshDetail(id: String) {
        val parmas = RequestJsonBuilder.buildIdRequestJson(id.toString())
        ApiClient.getInstance().getWithDialog(view!!.context, "/taskAutoRefresh/autoRefreshDetail", parmas, object : StringDialogCallback(view!!.context) {
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showToastMsg(msg ?: "")
                }
            }

            override fun callBackSuccessStr(data: String) {
                // The data string is mapped field by field onto AutoRefreshDetailDataBeen before
                // the view receives it.
                val parse = JSON.parseObject(data, AutoRefreshDetailDataBeen::class.java)
                view?.showAutoRefreshDetail(parse)
            }

        })
    }

    /**
     * Checks run in the order name, startTime, endTime, timeLimit, and the first empty one shows
     * its prompt and returns without a request. For example, if both name and endTime are empty,
     * only the name prompt appears. id, everyDayRepeat and taskId are not checked and are sent as
     * given.
     */
    fun saveAutoRefresh(mContext: Context, id: String, name: String, everyDayRepeat: String, startTime: String, endTime: String, timeLimit: String, taskId: String) {
        //请求数据校验
        if (TextUtils.isEmpty(name)) {
            view?.showToastMsg("请输入自动刷新名称")
            return
        }
        if (TextUtils.isEmpty(startTime)) {
            view?.showToastMsg("请选择开始时间")
            return
        }
        if (TextUtils.isEmpty(endTime)) {
            view?.showToastMsg("请选择结束时间")
            return
        }
        if (TextUtils.isEmpty(timeLimit)) {
            view?.showToastMsg("请选择频率")
            return
        }
        val req = SaveOrUpdateAutoRefresh()
        req.name = name
        req.endDate = endTime
        req.taskId = taskId
        req.startDate = startTime
        req.everyDayRepeat = everyDayRepeat
        req.timeLimit = timeLimit
        req.id = id
        // The populated request object becomes the JSON body of the POST.
        val json = JSON.toJSONString(req)
        ApiClient.getInstance().postWithDialog(mContext, "/taskAutoRefresh/saveOrUpdateAutoRefresh", json, object : StringDialogCallback(mContext) {

            override fun callBackSuccessStr(data: String?) {

            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showToastMsg(msg ?: "")
                }
            }

            // This is the only place the save is reported to the view, and it always passes true.
            override fun callBackNoDataBodyStr(data: String?) {
                view?.showSaveResult(true)
            }
        })
    }


}
