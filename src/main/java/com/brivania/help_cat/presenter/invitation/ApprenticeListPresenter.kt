/*
 * Fetches one page of the user's apprentice list and passes the outcome to the view.
 * loadApprenticeList fills a request bean, serialises it with fastjson and sends it as a GET. A
 * parsed ApprenticeDataBeen goes to getApprenticeData, and result code 0 becomes an empty-list
 * state.
 */
package com.brivania.help_cat.presenter.invitation

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.http.ApprenticeListPostHttpBeen
import com.brivania.help_cat.model.json.ivitation.ApprenticeDataBeen
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import apprentice.ApprenticeListView

class ApprenticeListPresenter : BasePresenter<ApprenticeListView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * Watch the argument order: size is the page size and num is the page number. For example,
     * loadApprenticeList(20, 1, t) asks for page 1 with 20 entries.
     */
    fun loadApprenticeList(size: Int, num: Int, type: String) {
        val requestBeen = ApprenticeListPostHttpBeen()
        requestBeen.pageNum = num
        requestBeen.pageSize = size
        requestBeen.type = type
        val requestJsonStr = JSON.toJSONString(requestBeen)
        ApiClient.getInstance().get(mView.context, "/userFriend/apprenticeList", requestJsonStr, object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String?) {
                val apprenticeDataBeen = JSON.parseObject(data, ApprenticeDataBeen::class.java)
                mView?.getApprenticeData(apprenticeDataBeen)
            }

            // Only code 0 is handled, and it is shown as an empty list. Any other code gets no
            // reaction from this override.
            override fun callBackCode(code: Int, msg: String?) {
                if (code == 0) {
                    mView?.showListEmpty()
                }
            }
        })
    }
}
