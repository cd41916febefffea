/*
 * Loads a configured document by key and triggers the new-user task for a number of steps.
 * loadUseProtocol passes the key to buildKeyJson and parses the success payload into
 * UseProtocolBeen for showUseProtocol. It overrides no code callback. loadNewUserTask posts the
 * steps through postWithDialog and reports a no-data body with showNoDataState(true).
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.UseProtocolBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.UseProtocolView
import com.brivania.help_cat.widget.StringDialogCallback

class UseProtocolPresenter : BasePresenter<UseProtocolView>() {

    fun loadUseProtocol(useProtocol: String) {
        val r = RequestJsonBuilder.buildKeyJson(useProtocol)
        ApiClient.instance.get(mView?.context, "/config/getDocConfig", r, object : ApiCallback(mView?.context) {
            override fun callBackSuccessStr(data: String?) {
                val protocolBeen = JSON.parseObject(data, UseProtocolBeen::class.java)
                mView?.showUseProtocol(protocolBeen)
            }
        })
    }

    fun loadNewUserTask(steps: Int) {
        val r = RequestJsonBuilder.buildStepsJson(steps)
        ApiClient.instance.postWithDialog(mView.context, "/user/newUserTask", r, object : StringDialogCallback(mView.context) {
            override fun callBackSuccessStr(data: String?) {
            }

            override fun callBackCode(code: Int, msg: String?) {
                // Only code 0 shows msg. Any other code is dropped here, unlike the presenters
                // above that react to codes other than 1.
                if (code == 0) {
                    mView?.showNewUserTaskMessage(msg ?: "")
                }
            }

            override fun callBackNoDataBodyStr(btoBeen: String?) {
                mView?.showNoDataState(true)
            }

        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

}
