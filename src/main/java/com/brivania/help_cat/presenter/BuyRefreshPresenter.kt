/*
 * Buys a refresh package and loads the refresh configuration for a BuyRefreshView, each through an
 * ApiClient call that takes a StringDialogCallback. Both methods return early when no view or no
 * context is attached. Otherwise they cast the view to ContextHolder to get the context used by
 * both the request and its callback, and send results back to the view from inside the callback.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.http.BuyRefreshPackageHttpBeen
import com.brivania.help_cat.model.json.refresh_package.BuyRefreshPackageBeen
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.BuyRefreshView
import com.brivania.help_cat.widget.StringDialogCallback

class BuyRefreshPresenter : BasePresenter<BuyRefreshView>() {

    fun buyRefreshPackage(count: String, price: String) {
        if (view == null) return

        // Both guards matter because the request and its callback use the context from the view
        // cast to ContextHolder. When either guard fails, nothing is sent and the view is never
        // called back.
        if ((view as ContextHolder?)?.context == null) return

        val requestBeen = BuyRefreshPackageHttpBeen()
        requestBeen.count = count
        requestBeen.price = price

        ApiClient.getInstance().postWithDialog(
            (view as ContextHolder?)?.context,
            "/task/buyRefreshPacket",
            JSON.toJSONString(requestBeen),
            object : StringDialogCallback((view as ContextHolder?)?.context) {
                // The purchase is reported as finished only from this callback. callBackSuccessStr
                // below leaves the view untouched.
                override fun callBackNoDataBodyStr(body: String?) {
                    view?.onBuyFinished(true)
                }

                override fun callBackSuccessStr(body: String?) {
                }

                override fun callBackCode(code: Int, msg: String?) {
                    // A code of 1 counts as no error. Any other code shows msg, or an empty string
                    // when msg is null.
                    if (code != 1) {
                        view?.showError(msg ?: "")
                    }
                }
            })
    }


    fun loadRefreshConfig() {
        if (view == null) return
        if ((view as ContextHolder?)?.context == null) return

        ApiClient.getInstance().getWithDialog(
            (view as ContextHolder?)?.context,
            "/config/getRefreshConfig",
            null,
            object : StringDialogCallback((view as ContextHolder?)?.context) {
                override fun callBackSuccessStr(body: String?) {
                    // The body is parsed with fastjson straight into BuyRefreshPackageBeen and
                    // passed to the view without a null check.
                    val refreshConfig =
                        JSON.parseObject(body, BuyRefreshPackageBeen::class.java)
                    view?.showRefreshConfig(refreshConfig)
                }
            }
        )
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
