/*
 * Presenter that sends the same inviteIndex request as InvitationSharePresenter.fetchInviteIndex
 * but reports to an InvitationRewardView, and it holds no state.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.InvitationRewardView

class InviteIndexPresenter : BasePresenter<InvitationRewardView>() {

    /**
     * The caller's context is required, rather than the view's, so the request can go out before a
     * view is attached.
     */
    fun fetchInviteIndex(type: Int, context: Context) {
        println("getApprenticeIndex 点击  type  = $type")
        val requestData = RequestJsonBuilder.buildTypeIntJson(type)

        ApiClient.get().getRequest(context, "/userFriend/inviteIndex", requestData, object : ApiCallback(context){
            override fun callBackSuccessStr(dataStr: String?) {
                // A parsed bean is dropped silently when no view is attached.
                val been = JSON.parseObject(dataStr, InvitationRewardExplainJsonBeen::class.java)
                view?.showInvitationRewardExplain(been)
            }
        })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
