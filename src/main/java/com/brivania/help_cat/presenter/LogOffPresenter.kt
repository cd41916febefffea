/*
 * Drives account log-off. loadLogOffIndex quietly GETs the log-off index and shows the parsed
 * LogOffIndexBeen. logOff POSTs the log-off request behind a dialog and reports either the result
 * or the server message.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.LogOffIndexBeen
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.LogOffView
import com.brivania.help_cat.widget.StringDialogCallback

class LogOffPresenter : BasePresenter<LogOffView>() {

    fun loadLogOffIndex(mContext: Context) {
        val client = ApiClient.getInstance()
        client.get(mContext, "/user/logOffIndex", "", object : ApiCallback(mContext) {
            override fun callBackSuccessStr(data: String?) {
                val been = JSON.parseObject(data, LogOffIndexBeen::class.java)
                view?.showLogOffIndex(been)
            }
        })
    }

    fun logOff(mContext: Context) {
        val client = ApiClient.getInstance()
        // An empty body is posted. The result is reported only from callBackNoDataBodyStr, because
        // callBackSuccessStr does nothing here.
        client.postWithDialog(mContext, "/user/userLogOff", "", object : StringDialogCallback(mContext) {
            override fun callBackSuccessStr(data: String?) {
            }

            override fun callBackCode(code: Int, msg: String?) {
                // Any code other than 1 shows the server message, or an empty string when that
                // message is null.
                if (code != 1) view?.showLogOffError(msg ?: "")
            }

            override fun callBackNoDataBodyStr(data: String?) {
                view?.showLogOffResult(true)
            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}
}
