package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.ivitation.ApprenticeWeekSortDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.ApprenticeOrderView

class WeekSortPresenter : BasePresenter<ApprenticeOrderView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * Either outcome reaches the view only through the callbacks below. If no view is attached,
     * mView?.context is null and results are dropped. path is the task ranking
     * (/task/recWeekSort) or the apprentice ranking (/userFriend/apprenticeWeekSort).
     */
    fun loadWeekSort(type: Int, path: String) {
        val json = RequestJsonBuilder.buildTypeOnlyJson(type)
        ApiClient.getInstance().get(mView?.context, path, json, object : ApiCallback(mView?.context) {
            override fun callBackCode(code: Int, str: String?) {
                // Any code other than 1 empties the list. Success data is delivered separately
                // through callBackSuccessStr.
                if (code != 1) {
                    mView?.setListOfOrderEmpty()
                }
            }

            override fun callBackSuccessStr(str: String?) {
                val weekSortDataBeen = JSON.parseObject(str, ApprenticeWeekSortDataBeen::class.java)
                mView?.setListOfOrderData(weekSortDataBeen)
            }
        })
    }
}
