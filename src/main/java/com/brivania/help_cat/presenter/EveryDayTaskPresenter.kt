/*
 * Drives the daily-task screen by loading the day's task index and claiming the reward for a given
 * step. Both calls go through the dialog variants of the shared ApiClient with
 * StringDialogCallback. Results reach the screen only through the attached view, and the presenter
 * holds no state of its own between calls.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.every_day_task.EveryDayTaskDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.EveryDayTaskView
import com.brivania.help_cat.widget.StringDialogCallback

class EveryDayTaskPresenter : BasePresenter<EveryDayTaskView>() {

    fun loadEveryDayIndex() {
        // An empty string is sent as the request data, so the index is requested with no
        // parameters.
        ApiClient.instance.getWithDialog(mView?.context, "/user/everyDayIndex", "", object : StringDialogCallback(mView?.context) {
            override fun callBackSuccessStr(data: String) {
                val dataBeen = JSON.parseObject(data, EveryDayTaskDataBeen::class.java)
                mView?.showEveryDayIndex(dataBeen)
            }

            override fun callBackCode(code: Int, msg: String?) {
            }

            override fun callBackNoDataBodyStr(btoBeen: String?) {
            }

        })
    }

    /**
     * buildStepJson wraps step. A success payload is ignored. A code other than 1 passes msg, or
     * an empty string when msg is null, to showAwardError. A no-data body shows the no-award
     * state.
     */
    fun receiveEveryDayAward(step: Int) {
        val r = RequestJsonBuilder.buildStepJson(step)
        ApiClient.instance.postWithDialog(mView?.context, "/user/getEveryDayAward", r, object : StringDialogCallback(mView?.context) {
            override fun callBackSuccessStr(data: String) {
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    mView?.showAwardError(msg ?: "")
                }
            }

            override fun callBackNoDataBodyStr(btoBeen: String?) {
                mView?.showNoAward()
            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

}
