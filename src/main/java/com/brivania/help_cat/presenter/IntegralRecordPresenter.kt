/*
 * Loads one page of points detail records and passes the parsed IntegralBonusRecordDataBeen
 * straight to IntegralBonusRecordView. The view's context is used for both the request and its
 * callback.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.integral_bonus.IntegralBonusRecordDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.IntegralBonusRecordView

class IntegralRecordPresenter : BasePresenter<IntegralBonusRecordView>() {
    /**
     * 获取积分明细
     */
    fun loadPointsList(pageSize:Int , pageIndex:Int){
        // pageSize and pageIndex are packed as given by buildPageSizeJson with no range check, so
        // paging limits rest with the caller. No callBackCode override exists, so non-1 codes get
        // no handling from this presenter.
        ApiClient.getInstance().get(mView?.context, "/bonus/pointsList", RequestJsonBuilder.buildPageSizeJson(pageSize ,pageIndex), object : ApiCallback(mView?.context) {
            override fun callBackSuccessStr(data: String?) {
                val integralBonusRecord = JSON.parseObject(data, IntegralBonusRecordDataBeen::class.java)
                mView?.showIntegralBonusRecords(integralBonusRecord)
            }
        })
    }
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

}
