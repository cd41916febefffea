/*
 * Loads one page of users taking part in an ongoing task and passes the parsed list and total
 * count to the attached DoingTaskView. loadDoingTaskUsers builds the request JSON and sends a GET
 * to /task/getDoingTaskUserList. Its callback parses the data payload into DoingTaskBeen, and
 * server error messages go to showError. The lifecycle hooks are empty, so the presenter keeps no
 * state between requests.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.doing_task.DoingTaskBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.DoingTaskView

class DoingTaskPresenter : BasePresenter<DoingTaskView>() {
    /**
     * 获取进行中任务用户列表
     */
    fun loadDoingTaskUsers(taskID: String, pageNum: Int) {
        // pageNum is forwarded unchanged, so the caller handles paging; the third builder argument
        // is always an empty string here.
        val jsonStr = RequestJsonBuilder.buildTaskRecUserPageJson(taskID, pageNum, "")
        ApiClient.getInstance().get(mView.context,
            "/task/getDoingTaskUserList", jsonStr,
            object : ApiCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                    val doingTaskBeen = JSON.parseObject(data, DoingTaskBeen::class.java)
                    if (mView != null) {
                        // Missing fields fall back to defaults, so the view never gets null: a
                        // response with no page object shows an empty list and a total of 0.
                        mView?.showDoingTaskUsers(
                            doingTaskBeen.page?.list ?: ArrayList()
                        )
                        mView?.showDoingTaskUserTotal(doingTaskBeen.page?.total ?: 0)
                    }
                }

                override fun callBackBodyStr(bodyStr: String) {

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // super.onError runs first; the view is told only when the response carries a
                    // non-empty message, so an error with no text never reaches showError.
                    if (mView != null && !TextUtils.isEmpty(response.message())) {
                        mView.showError(response.message())
                    }
                }
            })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {
        
    }

}
