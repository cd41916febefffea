/*
 * Sends an IM chat screen's server actions: checking a group's status, fetching group info, ending
 * a chat with a required note, and saving a rule-breaking report. checkGroupStatus and
 * saveBreakRule are chained, so a status of 1 from /im/checkGroupStatus goes on to post the report
 * with the same user, reason, star and group values. Each request takes its context from the view
 * cast to ContextHolder. Errors and results go back through ImChatView.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.CheckGroupStatusBeen
import com.brivania.help_cat.model.json.im_msg_ingo.IMMsgTaskGroupInfoDataJsonBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.im_get_customer_id.GroupInfoFetcher
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.ImChatView
import com.brivania.help_cat.widget.StringDialogCallback

class ImChatPresenter : BasePresenter<ImChatView>() {

    fun checkGroupStatus(groupId: String, userID:String, reason: String, star:String) {

        ApiClient.getInstance().getWithDialog(
            (view as ContextHolder?)?.context,
            "/im/checkGroupStatus",
            RequestJsonBuilder.buildIdStringJson(groupId),
            object : StringDialogCallback((view as ContextHolder?)?.context) {
                override fun callBackCode(code: Int, msg: String?) {
                    if (code != 1) {
                        view?.showToast(msg ?: "")
                    }
                }

                override fun callBackSuccessStr(body: String?) {
                    val statusJsonBeen =
                        JSON.parseObject(body, CheckGroupStatusBeen::class.java)
                    // A null status is ignored. Statuses 2 and 3 show fixed toasts, and any other
                    // value does nothing, so the report is saved only when status is 1.
                    if (statusJsonBeen.status != null) {
                        if (statusJsonBeen.status == 1) {
                            saveBreakRule(userID,reason,star, groupId)
                        } else if (statusJsonBeen.status == 2) {
                            view?.showToast("已受理")
                        } else if (statusJsonBeen.status == 3) {
                            view?.showToast("已撤销")
                        }
                    }
                }

                override fun callBackNoDataBodyStr(body: String?) {
                }
            }
        )
    }


    fun fetchCustomerId(id: String, groupId: String) {

        // This needs an attached view with a non-null context, because the !! throws otherwise.
        val fetcher = object :
            GroupInfoFetcher((view as ContextHolder?)?.context!!) {

            override fun handleGroupInfo(data: IMMsgTaskGroupInfoDataJsonBeen) {
                view?.showGroupInfo(data)
            }
        }

        // id and groupId go to the fetcher unchanged, and its result reaches the view through
        // handleGroupInfo.
        fetcher.requestImMsgInfo(id, groupId)
    }

    fun endChat(id: String, dealResult: String) {
        // An empty id returns with no message, while an empty dealResult warns the user with a
        // toast instead.
        if (TextUtils.isEmpty(id)) {
            return
        }

        if (TextUtils.isEmpty(dealResult)) {
            view?.showToast("请输入结单备注")
            return
        }

        // 结单
        ApiClient.getInstance().postWithDialog(
            (view as ContextHolder?)?.context,
            "/im/endMsg",
            RequestJsonBuilder.buildDealResultJson(id, dealResult, "1"),
            object : StringDialogCallback((view as ContextHolder?)?.context) {

                override fun callBackSuccessStr(body: String?) {
                }

                // onEndChatResult is called only from here and only with true. callBackSuccessStr
                // above does nothing.
                override fun callBackNoDataBodyStr(body: String?) {
                    view?.onEndChatResult(true)
                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code != 1) {
                        view?.showToast(msg ?: "")
                    }
                }
            })
    }

    /**
     * This can be called directly or from checkGroupStatus when the status is 1, and the same
     * checks apply either way. For example, a status-1 check with an empty reason shows the reason
     * toast and posts nothing.
     */
    fun saveBreakRule(userID: String, reason: String, star: String, groupId: String) {

        if (TextUtils.isEmpty(userID)) {
            return
        }

        if (TextUtils.isEmpty(reason)) {
            view?.showToast("请输入违规原因")
            return
        }

        // 保存违规
        ApiClient.getInstance().postWithDialog(
            (view as ContextHolder?)?.context,
            "/user/saveBreakRule",
            RequestJsonBuilder.buildRatingJson(userID, reason, star, groupId),
            object : StringDialogCallback((view as ContextHolder?)?.context) {

                override fun callBackSuccessStr(body: String?) {
                }

                override fun callBackNoDataBodyStr(body: String?) {

                    view?.onBreakRuleResult(true)
                }

                override fun callBackCode(code: Int, msg: String?) {
                    if (code != 1) {
                        view?.showToast(msg ?: "")
                    }
                }
            })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
