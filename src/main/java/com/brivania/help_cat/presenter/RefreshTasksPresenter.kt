/*
 * Requests one page of refreshed tasks from /index/refreshTasks and passes the parsed
 * SearchModel.DataBean to a SearchView2.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.SearchModel
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SearchView2

class RefreshTasksPresenter : BasePresenter<SearchView2>() {

    override fun onViewAttached() {}
    override fun onViewDetached() {}

    fun refreshTasks(pageSize: Int, pageIndex: Int) {
        // The page size, page index and view context are built into the JSON query.
        val json = RequestJsonBuilder.buildRegistTypePageJson(pageSize, pageIndex, mView?.context)
        ApiClient.getInstance().getdata(mView?.context, "/index/refreshTasks", json, object : ApiCallback(mView?.context) {
            override fun callBackSuccessStr(body: String?) {
                // The !! makes a null success body throw here instead of reaching the parser.
                val bean = JSON.parseObject(body!!, SearchModel.DataBean::class.java)
                mView?.showSearchResult(bean)
            }
        })
    }
}
