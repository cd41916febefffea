/*
 * Loads the enterprise list with no parameters and hands the parsed JobBrandResult to the view
 * when the server code is 1; otherwise it shows the server message if there is one. The work is
 * done in callBackBodyStr on the raw response body, and nothing is sent if the view or its context
 * is null.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.JobBrandResult
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.JobBrandResultView

class EnterpriseListPresenter : BasePresenter<JobBrandResultView>() {
    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    fun loadEnterpriseList() {
        mView?.apply {
            // Returns from loadEnterpriseList itself, not just from the apply block.
            context ?: return
            ApiClient.getInstance().get(context, "/task/enterpriseList", "", object : ApiCallback(context) {
                override fun callBackSuccessStr(data: String) {

                }

                override fun callBackBodyStr(data: String) {
                    val baseModel = JSON.parseObject(data, JobBrandResult::class.java)
                    if (baseModel.code == 1) {
                        if (mView != null) {
                            mView.showJobBrandResult(baseModel)
                        }
                    } else if (mView != null && !TextUtils.isEmpty(baseModel.msg)) {
                        mView.showToastView(baseModel.msg)
                    }
                }
            })
        }
    }
}
