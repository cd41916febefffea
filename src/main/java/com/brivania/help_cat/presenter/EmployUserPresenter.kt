/*
 * Loads one page of users employed on a task and passes the list and total to EmployUserView.
 * loadEmployUsers builds paging JSON and sends a GET to /task/getEmployUserList. Its callback
 * parses the data payload into EmployUserResult, and non-empty error messages go to showError. The
 * lifecycle hooks are empty.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.EmployUserView
import employ.EmployUserResult

/**
 * 雇佣用户列表
 */
class EmployUserPresenter : BasePresenter<EmployUserView>() {
    /**
     * 获取雇佣用户列表
     */
    fun loadEmployUsers(taskID: String, pageNum: Int) {
        // The taskID and pageNum go through the same builder as the doing-task list, with an empty
        // third argument.
        val jsonStr = RequestJsonBuilder.buildTaskRecUserPageJson(taskID, pageNum, "")
        ApiClient.getInstance().get(mView.context,
            "/task/getEmployUserList", jsonStr,
            object : ApiCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                    val jsonResult = JSON.parseObject(data, EmployUserResult::class.java)
                    if (mView != null) {
                        // A missing page gives an empty list and a total of 0, so the view never
                        // receives null.
                        mView?.showEmployUsers(jsonResult.page?.list ?: ArrayList())
                        mView?.showEmployUserTotal(jsonResult.page?.total ?: 0)
                    }
                }

                override fun callBackBodyStr(bodyStr: String) {

                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // The error is shown only when the response message is non-empty, after the
                    // base handling in super.onError.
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
