/*
 * Requests one page of fast-review tasks for the second-review zone and hands the parsed
 * SearchModel.DataBean to SecondTrialZoneView. When the response code is not 1, the message goes
 * to showSecondTrialZone instead. The lifecycle hooks are empty.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.SearchModel
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SecondTrialZoneView

class SecondTrialPresenter : BasePresenter<SecondTrialZoneView>() {
    override fun onViewDetached() {

    }

    override fun onViewAttached() {

    }


    /**
     * 加载二审专区任务数据
     * @param fastType --Int 快审任务类型
     * @param pageSize --Integer 每页记录数
     * @param pageNum --Integer 页数
     */
    fun loadSecondTrialZone(fastType: Int, pageSize: Int, pageNum: Int) {
        // The builder takes pageNum before pageSize, the reverse of this method's parameter order,
        // so loadSecondTrialZone(1, 20, 3) builds a request for page 3 with 20 records.
        val parmas = RequestJsonBuilder.buildFastTypePageJson(fastType, pageNum, pageSize)
        // view!! throws if no view is attached, before the request starts.
        ApiClient.getInstance().get(view!!.context, "/task/getFastExamineTasks", parmas, object : ApiCallback(view!!.context) {
            override fun callBackSuccessStr(data: String?) {

                val getSecondTrialZoneBeen = JSON.parseObject(data, SearchModel.DataBean::class.java)
                view?.setSecondTrialZoneBeen(getSecondTrialZoneBeen)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1)
                    // A null message is passed on as an empty string.
                    view?.showSecondTrialZone(msg ?: "")
            }


        })
    }
}
