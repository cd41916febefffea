/*
 * Fetches a paged list of blocked users for a BlackListView and hands the parsed result back to
 * it. loadBlackList builds the request body from the page size and number, then issues a GET
 * through ApiClient. A callback code of 0 leads to an error toast and an empty layout, and a
 * successful body is parsed into BlackListDataBeen.
 */
package com.brivania.help_cat.presenter.personal

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.black_list.BlackListDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import app.evaluate.BlackListView

class BlackListPresenter : BasePresenter<BlackListView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun loadBlackList(size: Int, num: Int) {
        val requestJson = RequestJsonBuilder.buildPageSizeJson(size, num)
        // Both callbacks check view for null before they touch it, so a response that arrives
        // after the view is gone is dropped.
        ApiClient.getInstance().get(view!!.context, "/user/blackUsers", requestJson,object : ApiCallback(view!!.context) {
            override fun callBackCode(code: Int, message: String?) {
                if (code == 0 && view != null) {
                    view!!.showErrorToast(message ?: "")
                    view!!.showEmptyLayout()
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val jsonModel = JSON.parseObject(data, BlackListDataBeen::class.java)
                if (view != null) view!!.showBlackList(jsonModel)
            }
        })
    }
}
