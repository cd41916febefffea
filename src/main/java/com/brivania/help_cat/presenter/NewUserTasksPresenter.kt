/*
 * Fetches a page of new-user tasks and shows them through SearchView, using SearchModel as the
 * result type. loadNewUserTasks stops early when there is no view or context. Otherwise it builds
 * paging JSON and sends a GET to /task/getNewUserTasks. The response body is parsed whole instead
 * of just the data field.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.SearchModel
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SearchView

class NewUserTasksPresenter : BasePresenter<SearchView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * 加载新手任务
     */
    fun loadNewUserTasks(pageSize:Int,pageNum:Int) {
        // Returns before any request is built, so nothing is sent while the view or its context is
        // absent.
        if (mView == null ||mView.context==null) {
            return
        }
        val json=RequestJsonBuilder.buildPageSizeJson(pageSize,pageNum)
        ApiClient.getInstance()
            .get(mView.context,"/task/getNewUserTasks",json,object : ApiCallback(mView.context){
                override fun callBackSuccessStr(data: String) {

                }

                // The full body is parsed here, so SearchModel receives every field of the
                // response envelope, not only the data payload.
                override fun callBackBodyStr(bodyStr: String) {
                    val searchModel: SearchModel =
                        JSON.parseObject(bodyStr,SearchModel::class.java)
                    if (mView != null) {
                        mView?.showSearchResult(searchModel)
                    }
                }

                // Only delegates to the base handler; the view gets no error callback from this
                // presenter.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }
}
