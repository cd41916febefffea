/*
 * Loads the weekly apprentice ranking for a given type from a single endpoint, in two ways.
 * loadWeekSort sends only the type, while refreshWeekSort also sends the num value. Both parse the
 * reply into an ApprenticeWeekSortDataBeen but deliver it to different view methods, so the view
 * can tell a first load from a refresh. In either call, any error code is reported through
 * getFailResult.
 */
package com.brivania.help_cat.presenter.invitation

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import apprentice.ApprenticeWeekSortView

class ApprenticeWeekSortPresenter : BasePresenter<ApprenticeWeekSortView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun loadWeekSort(type: Int) {
        var data = RequestJsonBuilder.buildTypeOnlyJson(type)
        ApiClient.getInstance().get(mView.context, "/userFriend/apprenticeWeekSort", data, object : ApiCallback(mView.context) {
            // Every code is treated the same way, and msg is ignored, so the view learns only that
            // the load failed.
            override fun callBackCode(code: Int, msg: String?) {
                mView?.getFailResult()
            }

            override fun callBackSuccessStr(data: String?) {
                val apprenticeWeekSortDataBeen = JSON.parseObject(data, ApprenticeWeekSortDataBeen::class.java)
                mView?.getApprenticeWeekSortData(apprenticeWeekSortDataBeen)
            }
        })
    }

    /**
     * num is passed as a string to buildTimesTypeJson together with type. On success the data goes
     * to getRefreshApprenticeWeekSortData instead of getApprenticeWeekSortData, which lets the
     * view replace or extend its list.
     */
    fun refreshWeekSort(num: String, type: Int) {
        var data = RequestJsonBuilder.buildTimesTypeJson(num, type)
        ApiClient.getInstance().get(mView.context, "/userFriend/apprenticeWeekSort", data, object : ApiCallback(mView.context) {
            override fun callBackCode(code: Int, msg: String?) {
                mView?.getFailResult()
            }

            override fun callBackSuccessStr(data: String?) {
                val apprenticeWeekSortDataBeen = JSON.parseObject(data, ApprenticeWeekSortDataBeen::class.java)
                mView?.getRefreshApprenticeWeekSortData(apprenticeWeekSortDataBeen)
            }
        })
    }
}
