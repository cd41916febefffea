/*
 * Fetches the user's red-envelope result with a POST to /user/getUserRed and hands the parsed
 * RedEnvelopesResultMoneyBeen to the attached view.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.RedEnvelopesResultMoneyBeen
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.RedEnvelopesResultView

class RedEnvelopePresenter : BasePresenter<RedEnvelopesResultView>() {

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    fun loadUserRed() {
        // Without a context no request is sent; error codes get no handling of their own here.
        val ctx = mView.getContext() ?: return

        ApiClient.getInstance().postdata(ctx, "/user/getUserRed", "", object : ApiCallback(ctx) {
            override fun callBackSuccessStr(body: String) {
                val been = JSON.parseObject(body, RedEnvelopesResultMoneyBeen::class.java)
                mView?.showRedEnvelopesResult(been)
            }
        })
    }

}
