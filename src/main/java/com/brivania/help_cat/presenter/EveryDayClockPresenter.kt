/*
 * Fetches one page of the user's early clock-in history and hands it to the attached view.
 * loadEveryDayClockHistory builds a page request from size and num and sends it through the shared
 * ApiClient. fastjson parses the success payload into EveryDayClockDataBeen for showClockRecord,
 * and any result code other than 1 switches the view to its empty state.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.every_day_clock_record.EveryDayClockDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.EveryDayClockView

class EveryDayClockPresenter : BasePresenter<EveryDayClockView>() {

    fun loadEveryDayClockHistory(size: Int, num: Int) {
        val r = RequestJsonBuilder.buildPageSizeJson(size, num)
        ApiClient.instance.get(mView.context, "/earlyLock/getMyHis", r, object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String) {
                val clockBeen = JSON.parseObject(data, EveryDayClockDataBeen::class.java)
                mView?.showClockRecord(clockBeen)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    mView?.showEmptyClockState()
                }
            }

            // This override has an empty body, so the raw body string is ignored by this
            // presenter.
            override fun callBackBodyStr(been: String) {
            }
        })

    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

}
