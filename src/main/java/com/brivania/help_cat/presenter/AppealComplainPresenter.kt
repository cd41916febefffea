/*
 * Fetches one page of appeal or complaint records for a task and pushes the list and the total
 * count to the attached view. The request goes out through ApiClient; the parsed result arrives in
 * callBackSuccessStr and errors arrive in onError.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.appeal_complain.AppealComplainDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.AppealComplainView
import java.util.ArrayList

class AppealComplainPresenter : BasePresenter<AppealComplainView>() {
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    fun loadAppealComplaints(taskID: String, pageNum: Int, type: String) {
        val requestJsonBuilder = RequestJsonBuilder.buildTaskTypePageJson(taskID, pageNum, type)
        ApiClient.getInstance().get(mView.context, "/im/getAppealComplainList", requestJsonBuilder, object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String) {
                val complainDataBeen = JSON.parseObject(data, AppealComplainDataBeen::class.java)
                if (mView != null) {
                    // The success payload is parsed as a page wrapper; a missing page gives the
                    // view an empty list and a total of 0 instead of null.
                    mView?.showAppealComplainList(complainDataBeen.page?.list ?: ArrayList())
                    mView?.showAppealComplainTotal(complainDataBeen.page?.total ?: 0)
                }
            }

            override fun onError(response: Response<String>) {
                // The base error handling runs first, and the view is told only when the response
                // carries a non-empty message.
                super.onError(response)
                if (mView != null && !TextUtils.isEmpty(response.message())) {
                    mView.showLoadError(response.message())
                }
            }

            override fun callBackBodyStr(bodyStr: String) {
            }
        })
    }
}
