/*
 * Sends a new split percentage and loads the union index data for UnionView, using requests that
 * show a dialog. Both methods take the context from view?.context rather than view!!, so they do
 * not throw when no view is attached. A response code other than 1 is shown through showErrorMsg.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.league_back_stage.UnionIndexBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.UnionView
import com.brivania.help_cat.widget.StringDialogCallback

class UnionPresenter : BasePresenter<UnionView>() {

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    /**
     * 设置拆分比例
     */
    fun setUnionPerc(perc: String) {
        // perc is sent without checks. Success is reported only from callBackNoDataBodyStr, always
        // as true, and callBackSuccessStr ignores its data.
        ApiClient.getInstance().postWithDialog(view?.context, "/user/setUnionPerc", RequestJsonBuilder.buildPercentJson(perc), object : StringDialogCallback(view?.context) {

            override fun callBackSuccessStr(data: String?) {
            }

            override fun callBackNoDataBodyStr(data: String?) {
                view?.showPercResult(true)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showErrorMsg(msg ?: "")
                }
            }
        })
    }

    fun loadUnionIndex() {
        // The GET sends an empty parameter string because this endpoint needs no arguments.
        ApiClient.getInstance().getWithDialog(view?.context, "/user/unionIndex", "", object : StringDialogCallback(view?.context) {

            override fun callBackSuccessStr(data: String?) {
                // The data string is parsed into UnionIndexBeen and given straight to the view.
                val parse = JSON.parseObject(data, UnionIndexBeen::class.java)
                view?.showUnionIndex(parse)
            }


            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    view?.showErrorMsg(msg ?: "")
                }
            }
        })
    }


}
