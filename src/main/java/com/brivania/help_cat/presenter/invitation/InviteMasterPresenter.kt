/*
 * Binds the user to a master through an invite code, then shows that master. submitInviteCode
 * rejects an empty code locally; otherwise it posts the code while a progress dialog is shown. A
 * successful reply without a data body triggers loadMyMaster, which fetches the master's details
 * and passes the parsed MasterWorkerDataBeen to the view. For code 0 from either request, the
 * server's message is shown.
 */
package com.brivania.help_cat.presenter.invitation

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.MasterWorkerDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback
import apprentice.MasterWorkerView

class InviteMasterPresenter : BasePresenter<MasterWorkerView>(){
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    fun submitInviteCode(inviteCode: String) {
        // TextUtils.isEmpty covers both null and the empty string. In that case no request is sent
        // and the view only shows a prompt.
        if (TextUtils.isEmpty(inviteCode)){
            mView?.showMessage("请输入师傅的邀请码")
            return
        }
        var data = RequestJsonBuilder.buildInviteCodeJson(inviteCode)
        ApiClient.getInstance().postWithDialog(mView.context, "/userFriend/toApprentice", data, object : StringDialogCallback(mView.context) {
            override fun callBackSuccessStr(data: String?) {

            }

            // The follow-up happens on this bodyless-success path, not in callBackSuccessStr,
            // which does nothing.
            override fun callBackNoDataBodyStr(bodyStr: String?) {
                //请求成功后请求个人师傅信息
                loadMyMaster()
            }

            override fun callBackCode(code: Int, msg: String?) {
                if(code==0){
                    // A null msg is replaced with an empty string, so showMessage always receives
                    // a non-null value.
                    mView?.showMessage(msg?:"")
                }
            }
        })
    }

    fun loadMyMaster() {
        // Passes an empty string as the request parameters. The result is shown whether this
        // method is called on its own or chained after a successful bind.
        ApiClient.getInstance().get(mView.context, "/userFriend/myMaster", "", object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String?) {
                val masterData = JSON.parseObject(data, MasterWorkerDataBeen::class.java)
                mView?.showMasterWorkerData(masterData)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code == 0){
                    mView?.showMessage(msg?:"")
                }
            }
        })
    }
}
