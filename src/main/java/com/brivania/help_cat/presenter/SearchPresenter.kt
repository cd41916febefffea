/*
 * Runs a paged text search and a job sign-up for the attached view. Both calls first read the
 * view's context and do nothing if it is missing. Search results come back parsed from the data
 * string. Sign-up results are read from the whole response body instead, so every returned code
 * reaches the view.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.BaseModel
import com.brivania.help_cat.model.SearchRealModel
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SearchResultView
import org.json.JSONObject

/**
 * Searches tasks and jobs by text (/task/searchTasks) and signs up for a job found (/task/apply).
 */
class SearchPresenter : BasePresenter<SearchResultView>() {
    override fun onViewAttached() {}
    override fun onViewDetached() {}

    fun search(key: String, pageNum: Int, pageSize: Int) {
        // Returns at once when the view or its context is missing, so no request is sent.
        val context = mView?.context ?: return
        // The builder takes pageSize before pageNum, unlike this method's own order.
        val json = RequestJsonBuilder.buildSearchPageJson(pageSize, pageNum, key)
        ApiClient.getInstance().get(context, "/task/searchTasks", json, object : ApiCallback(context) {
            override fun callBackSuccessStr(data: String) {
                // Parses the data part of the response as the search result.
                mView?.showSearchResult(JSON.parseObject(data, SearchRealModel.DataBean::class.java))
            }

            override fun callBackCode(code: Int, msg: String?) {
                super.callBackCode(code, msg)
                // Non-1 codes show the server message, or an empty string when there is none.
                if (code != 1) mView?.showToastView(msg ?: "")
            }
        })
    }

    /**
     * position only travels back in ApplyJobResultEvent, so the screen can mark its row.
     */
    fun signup(position: Int, taskId: String?, name: String?, phone: String?) {
        val context = mView?.context ?: return
        // Uses org.json here, unlike the fastjson used for parsing, to turn the three fields into
        // the POST body.
        val json = JSONObject(mapOf("taskId" to taskId, "name" to name, "phone" to phone)).toString()
        ApiClient.getInstance().post(context, "/task/apply", json, object : ApiCallback(context) {
            // Left empty because the result is taken from the full body below, which also covers
            // failing codes.
            override fun callBackSuccessStr(data: String) {
            }

            override fun callBackBodyStr(bodyStr: String) {
                super.callBackBodyStr(bodyStr)
                // Parses the entire body as BaseModel to read its code and msg, whatever the
                // outcome.
                val baseModel = JSON.parseObject(bodyStr, BaseModel::class.java)
                // Every code is reported to the view together with the row position.
                mView?.applyResult(ApplyJobResultEvent(baseModel.code, position))
                // Only code 0 also shows the server message as a toast.
                if (baseModel.code == 0) mView?.showToastView(baseModel.msg ?: "")
            }
        })
    }
}
