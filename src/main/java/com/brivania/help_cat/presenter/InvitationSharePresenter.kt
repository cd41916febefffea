/*
 * Presenter for the invitation-share screen: it sends two requests through ApiClient and passes
 * the fastjson-parsed beans to the attached InvitationShareView. fetchInviteIndex posts the
 * caller's type to the inviteIndex endpoint and shows the reward explanation, while
 * loadShareConfig fetches the share config behind a dialog callback. Every result goes through
 * view?, so a reply that arrives after the view is gone is dropped. The attach and detach hooks
 * are empty, so nothing is kept between calls.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.ShareConfigDataBeen
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.InvitationShareView
import com.brivania.help_cat.widget.StringDialogCallback

class InvitationSharePresenter: BasePresenter<InvitationShareView>() {

    /**
     * Type goes into the request JSON through buildTypeIntJson, and the caller's context serves
     * both the request and its callback.
     */
    fun fetchInviteIndex(type: Int, context: Context) {
        println("getApprenticeIndex 点击  type  = $type")
        val requestData = RequestJsonBuilder.buildTypeIntJson(type)

        ApiClient.get().getRequest(context, "/userFriend/inviteIndex", requestData, object : ApiCallback(context){
            override fun callBackSuccessStr(dataStr: String?) {
                val been = JSON.parseObject(dataStr, InvitationRewardExplainJsonBeen::class.java)
                view?.showInvitationRewardExplain(been)
            }
        })
    }

    fun loadShareConfig() {
        // The argument 2 is a constant, so every call sends the same body.
        val requestData = RequestJsonBuilder.build2Json(2)
        ApiClient.get().getWithDialog(view?.context, "/config/getShare", requestData, object : StringDialogCallback(view.context){
            override fun callBackSuccessStr(dataStr: String?) {
                val been = JSON.parseObject(dataStr, ShareConfigDataBeen::class.java)
                view?.showShareConfig(been)
            }

            // Only code 0 reaches the view, as a message with null turned into an empty string;
            // other codes get no handling here.
            override fun callBackCode(code: Int, msg: String?) {
                if (code == 0) {
                    view?.showShareMsg(msg ?: "")
                }
            }
        })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
