/*
 * Manages a task's scheduled auto-refresh entries: listing them, deleting one, switching one's
 * status and reading how many refreshes remain. Each call takes an explicit Context for the
 * request, and results reach the attached AutoRefreshView2 through null-safe calls, so nothing is
 * shown when no view is attached. The two writes go through postWithDialog with a
 * StringDialogCallback: callBackCode shows failures, and success is reported from
 * callBackNoDataBodyStr. The two reads use ApiCallback and parse the data string.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.AutoRefreshCountDataBeen
import com.brivania.help_cat.model.json.auto_refresh.AutoRefreshBeenDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.AutoRefreshView2
import com.brivania.help_cat.widget.StringDialogCallback

class AutoRefreshPresenter : BasePresenter<AutoRefreshView2>() {
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    fun deleteAutoRefresh(context: Context, id: Int) {
        val requestJsonBuilder = RequestJsonBuilder.buildIdRequestJson(id.toString())
        ApiClient.getInstance().postWithDialog(context, "/taskAutoRefresh/delAutoRefresh", requestJsonBuilder, object : StringDialogCallback(context) {
            override fun callBackSuccessStr(s: String?) {

            }

            // Code 1 is left to callBackNoDataBodyStr; any other code shows the server message, or
            // an empty string when that message is null.
            override fun callBackCode(code: Int, msg: String?) {
                if (code == 1) {
                    return
                }
                mView?.showErrorMsg(msg ?: "")
            }

            override fun callBackNoDataBodyStr(data: String?) {
                // Reports true whenever this callback fires; failures reach the view only as an
                // error message through callBackCode.
                mView?.onDeleteAutoRefresh(true)

            }
        })
    }

    fun loadRefreshCount(context: Context) {
        ApiClient.getInstance().get(context, "/user/getRefreshCount", "", object : ApiCallback(context) {
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    mView?.showErrorMsg(msg ?: "")
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val autoRefreshCountDataBeen = JSON.parseObject(data, AutoRefreshCountDataBeen::class.java)
                // A missing remainCount is shown as 0.
                mView?.showRemainRefreshCount(autoRefreshCountDataBeen.remainCount ?: 0)
            }

        })
    }

    fun loadAutoRefreshes(context: Context, taskID: String) {
        val requestJsonBuilder = RequestJsonBuilder.buildTaskOnlyJson(taskID)
        ApiClient.getInstance().get(context, "/taskAutoRefresh/getAutoRefreshs", requestJsonBuilder, object : ApiCallback(context) {
            override fun callBackCode(code: Int, msg: String?) {
                // Any code other than 1 is reported as a load failure with no message, unlike the
                // other calls here, which show msg.
                if (code != 1) {
                    //加载out
                    mView?.onLoadAutoRefreshesFailed()
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val autoRefreshBeenDataBeen = JSON.parseObject(data, AutoRefreshBeenDataBeen::class.java)
                mView?.showAutoRefreshes(autoRefreshBeenDataBeen)
            }
        })
    }

    fun updateAutoRefreshStatus(context: Context, id: Int, status: Int) {
        val requestJsonBuilder = RequestJsonBuilder.buildIdStatusJson(id.toString(), status)
        ApiClient.getInstance().postWithDialog(context, "/taskAutoRefresh/updateAutoRefreshStatus", requestJsonBuilder, object : StringDialogCallback(context) {
            override fun callBackSuccessStr(s: String?) {

            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code == 1) {
                    return
                }
                // Same rule as deletion: code 1 stays silent here, and success is reported from
                // callBackNoDataBodyStr with true.
                mView?.showErrorMsg(msg ?: "")
            }

            override fun callBackNoDataBodyStr(data: String?) {
                mView?.onUpdateAutoRefreshStatus(true)

            }
        })
    }
}
