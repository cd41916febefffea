/*
 * Requests the credit index with a dialog-backed GET. It parses the JSON reply into
 * CreditIndexBeen for the attached view, and reports the server message when the code is not 1.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.CreditIndexBeen
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.CreditIndexView
import com.brivania.help_cat.widget.StringDialogCallback

class CreditPresenter : BasePresenter<CreditIndexView>() {

    fun loadCreditIndex(mContext: Context) {
        // No request is sent unless a view with a context is attached. The callbacks read view
        // again because it can detach while the request runs.
        val creditView = view ?: return
        if (creditView.context == null) return
        val client = ApiClient.getInstance()
        client.getWithDialog(mContext, "/userCredit/index", "", object : StringDialogCallback(mContext) {
            override fun callBackSuccessStr(data: String?) {
                val been = JSON.parseObject(data, CreditIndexBeen::class.java)
                view?.showCreditIndex(been)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) view?.showCreditError(msg ?: "")
            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}
}
