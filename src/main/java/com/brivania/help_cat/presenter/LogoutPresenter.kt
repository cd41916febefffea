/*
 * Sends a logout POST with an empty body behind a dialog and reports to LogoutView: a parsed code
 * of 1 calls logoutResult(true), and a request error shows the response message as a toast. mView
 * is dereferenced with !!, so logout must only run while a view is attached.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.BaseModel
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.LogoutView
import com.brivania.help_cat.widget.StringDialogCallback

class LogoutPresenter : BasePresenter<LogoutView?>() {
    override fun onViewAttached() {
    }

    //登出
    fun logout() {
        ApiClient.getInstance().postWithDialog(mView!!.context, "/user/logout", "", object : StringDialogCallback(mView!!.context) {
            override fun callBackSuccessStr(resultData: String) {}
            override fun callBackBodyStr(resultData: String) {
                val json = JSON.parseObject(resultData, BaseModel::class.java)
                if (json.code == 1) {
                    mView!!.logoutResult(true)
                }
            }

            override fun onError(response: Response<String?>?) {
                super.onError(response)
                // A null response gives an empty toast.
                val msg = response?.message() ?: ""
                mView!!.showToastMsg(msg)
            }
        })
    }

    override fun onViewDetached() {
    }
}
