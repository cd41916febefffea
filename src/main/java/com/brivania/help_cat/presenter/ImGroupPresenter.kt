/*
 * Backs the IM group screen with four actions: loading group customer info, closing a message,
 * banning a user and checking a group's status before a ban. Each action first checks its inputs
 * and reports a missing one through showError, then sends one request with a dialog callback. The
 * close and ban requests report success only through a body-less response, passed on as true. Any
 * result code other than 1 reaches the view as an error. checkGroupStatus gates prohibitUser, so
 * the ban request is sent only when the group status is 1.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.http.ProhibitionUserHttpBeen
import com.brivania.help_cat.model.json.CheckGroupStatusBeen
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.im_get_customer_id.GroupInfoFetcher
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.ImGroupView
import com.brivania.help_cat.widget.StringDialogCallback

class ImGroupPresenter : BasePresenter<ImGroupView>() {
    override fun onViewAttached() {}
    override fun onViewDetached() {}

    /**
     * Delegates to an anonymous GroupInfoFetcher whose handleGroupInfo forwards the parsed info to
     * the view; view?.context!! throws if no view is attached.
     */
    fun loadGroupCustomerInfo(id: String, groupId: String) {
        object : GroupInfoFetcher(view?.context!!) {
            override fun handleGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen) {
                view?.showGroupInfo(data)
            }
        }.requestImMsgInfo(id, groupId)
    }

    /**
     * An empty id returns without any feedback, while an empty dealResult shows a prompt;
     * otherwise id, dealResult and the fixed value "1" are posted to /im/endMsg.
     */
    fun endImMessage(id: String, dealResult: String) {
        if (TextUtils.isEmpty(id)) return
        if (TextUtils.isEmpty(dealResult)) {
            view?.showError("请输入结单备注")
            return
        }
        val json = RequestJsonBuilder.buildDealResultJson(id, dealResult, "1")
        ApiClient.getInstance().postWithDialog(view?.context, "/im/endMsg", json, object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(s1: String?) {}
            override fun callBackNoDataBodyStr(s1: String?) {
                view?.showImEndResult(true)
            }

            // Code 1 produces no error here; any other code shows the server message, or an empty
            // string when it is null.
            override fun callBackCode(code: Int, s1: String?) {
                if (code != 1) {
                    view?.showError(s1 ?: "")
                }
            }
        })
    }

    /**
     * Checks run in the order status, reason, close date, so only the first missing field is
     * reported; when all pass, the whole bean is serialized with fastjson as the POST body to
     * /user/closeUser.
     */
    fun prohibitUser(prohibition: ProhibitionUserHttpBeen) {
        if (TextUtils.isEmpty(prohibition.status)) {
            view?.showError("请选择封禁类型")
            return
        }
        if (TextUtils.isEmpty(prohibition.reason)) {
            view?.showError("请输入原因")
            return
        }
        if (!TextUtils.isEmpty(prohibition.status)) {
            // A status beginning with "0" also requires closeDate: status "01" with no closeDate
            // stops here, while "1" skips this check.
            if (prohibition.status!!.startsWith("0") && TextUtils.isEmpty(prohibition.closeDate)) {
                view?.showError("请选择封禁截止时间")
                return
            }
        }
        ApiClient.getInstance().postWithDialog(view?.context, "/user/closeUser", JSON.toJSONString(prohibition), object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(s1: String?) {}
            override fun callBackNoDataBodyStr(s1: String?) {
                view?.showProhibitResult(true)
            }

            override fun callBackCode(code: Int, s1: String?) {
                if (code != 1) {
                    view?.showError(s1 ?: "")
                }
            }
        })
    }

    fun checkGroupStatus(groupId: String, prohibition: ProhibitionUserHttpBeen) {
        val json = RequestJsonBuilder.buildIdStringJson(groupId)
        ApiClient.getInstance().getWithDialog(view?.context, "/im/checkGroupStatus", json, object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(s1: String?) {
                val been = JSON.parseObject(s1, CheckGroupStatusBeen::class.java)
                // Status 1 forwards to prohibitUser, which runs its own validation; statuses 2 and
                // 3 show a prompt instead, and any other status does nothing.
                when (been.status) {
                    1 -> prohibitUser(prohibition)
                    2 -> view?.showError("已受理")
                    3 -> view?.showError("已撤销")
                }
            }

            override fun callBackNoDataBodyStr(s1: String?) {}
            override fun callBackCode(code: Int, s1: String?) {
                if (code != 1) {
                    view?.showError(s1 ?: "")
                }
            }
        })
    }
}
