/*
 * Requests a page of evaluations of a given type for an EvaluateDataView and decides whether the
 * view gets data or an empty state. loadEvaluates packs the type, page number and page size into
 * an EvaluateListHttpBeen and sends it as the GET body. On success it parses the response into
 * EvaluateDataJsonModel and runs it through a chain of checks before the view sees it.
 */
package com.brivania.help_cat.presenter.personal

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.http.EvaluateListHttpBeen
import com.brivania.help_cat.model.json.evaluate.EvaluateDataJsonModel
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import app.evaluate.EvaluateDataView

class EvaluateListPresenter : BasePresenter<EvaluateDataView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun loadEvaluates(type: String, pageNum: Int, pageSize: Int) {
        val httpBeen = EvaluateListHttpBeen().also {
            it.type = type
            it.pageNum = pageNum
            it.pageSize = pageSize
        }

        ApiClient.getInstance().get(view.context, "/evaluate/getEvas", JSON.toJSONString(httpBeen),object : ApiCallback(view.context) {
            override fun callBackCode(code: Int, message: String?) {
                if (code == 0) {
                    view.emptyEvaluateData()
                }
            }

            override fun callBackSuccessStr(data: String?) {
                val jsonModel = JSON.parseObject(data,
                    EvaluateDataJsonModel::class.java)
                // A missing model, page or total, or a total of zero or less, ends in
                // emptyEvaluateData. Only a positive total reaches getEvaluateData.
                if (jsonModel == null) {
                    view.emptyEvaluateData()
                    return
                }
                if (jsonModel.page == null) {
                    view.emptyEvaluateData()
                    return
                }
                if (jsonModel.page!!.total == null) {
                    view.emptyEvaluateData()
                    return
                }
                val total = jsonModel.page!!.total
                // Elvis binds tighter than <=, so a null total reads as 0. A total of 0 gives 0 <=
                // 0 and shows the empty state, while a total of 12 goes on to getEvaluateData.
                if (total?.toInt() ?: 0 <= 0) {
                    view.emptyEvaluateData()
                    return
                }
                view.getEvaluateData(jsonModel)

            }
        })
    }
}
