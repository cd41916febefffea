/*
 * Loads paged violation records, either the current user's or those of the user given by userID,
 * and passes the parsed result to the attached view. Both loaders take the same path: build a page
 * JSON from size and num, send a GET, parse the success string into ViolationDataBeen with
 * fastjson, and on a code other than 1 show the message and hide loading.
 */
package com.brivania.help_cat.presenter.personal

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.violation_record.ViolationDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import app.evaluate.ViolationRecordView

/**
 * 违规记录 Presenter
 *
 * 负责：通过 API 加载我的违规数据 / 他人违规数据
 *
 */
class ViolationRecordPresenter : BasePresenter<ViolationRecordView>() {

    override fun onViewAttached() {}
    override fun onViewDetached() {}

    /**
     * 加载自己的违规数据
     */
    fun loadMyBreakRoles(size: Int, num: Int) {
        val builder = RequestJsonBuilder.buildPageSizeJson(size, num)
        // mView is dereferenced with !! when the request starts, so this must run only while a
        // view is attached; the callbacks use safe calls instead.
        ApiClient.getInstance()
            .get(mView!!.getContext(), "/user/getMyBreakRoles", builder, object : ApiCallback(
                mView!!.getContext()
            ) {
                override fun callBackSuccessStr(s: String?) {
                    val bean = JSON.parseObject(s, ViolationDataBeen::class.java)
                    mView?.showViolationData(bean)
                }

                // Code 1 does nothing here and leaves the result to callBackSuccessStr; any other
                // code shows the message and hides loading.
                override fun callBackCode(code: Int, s: String?) {
                    if (code != 1) {
                        mView?.showError(s ?: "")
                        mView?.hideLoading()
                    }
                }
            })
    }

    /**
     * 加载他人的违规数据
     */
    fun loadOtherBreakRoles(size: Int, num: Int, userID: String) {
        // Works like loadMyBreakRoles, but userID is added to the body and a different endpoint is
        // queried.
        val builder = RequestJsonBuilder.buildUserPageJson(size, num, userID)
        ApiClient.getInstance()
            .get(mView!!.getContext(), "/user/getElseBreakRoles", builder, object : ApiCallback(
                mView!!.getContext()
            ) {
                override fun callBackSuccessStr(s: String?) {
                    val bean = JSON.parseObject(s, ViolationDataBeen::class.java)
                    mView?.showViolationData(bean)
                }

                override fun callBackCode(code: Int, s: String?) {
                    if (code != 1) {
                        mView?.showError(s ?: "")
                        mView?.hideLoading()
                    }
                }
            })
    }
}
