/*
 * Loads one page of suggestions for a task from /task/getTaskSuggestionOfRecUser, showing either
 * the parsed GiveUpDataBeen or an error message on a GiveUpView.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.give_up.GiveUpDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.GiveUpView

class TaskSuggestionPresenter : BasePresenter<GiveUpView>() {

    override fun onViewAttached() {}
    override fun onViewDetached() {}

    fun loadTaskSuggestions(taskId: String, page: Int) {
        // The task id and page go into the request, with an empty string as the third argument.
        val json = RequestJsonBuilder.buildTaskRecUserPageJson(taskId, page, "")
        ApiClient.getInstance().getdata(mView?.context, "/task/getTaskSuggestionOfRecUser", json, object : ApiCallback(mView?.context) {
            override fun callBackCode(code: Int, body: String?) {
                // Only code 0 is shown to the user, with a null body turned into an empty message;
                // other codes are ignored here.
                if (code == 0) {
                    mView?.showGiveUpError(body ?: "")
                }
            }

            override fun callBackSuccessStr(body: String?) {
                val been = JSON.parseObject(body, GiveUpDataBeen::class.java)
                mView?.showGiveUpData(been)
            }
        })
    }
}
