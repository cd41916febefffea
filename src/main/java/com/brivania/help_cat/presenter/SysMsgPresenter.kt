/*
 * Loads a page of system notices from one endpoint, either behind a dialog or quietly, and sends
 * both replies to handleSysMsgData. That handler parses SysMsgDataBeen and shows the list and
 * total. When the list has entries, it also posts SystemMsgBus(false) and stores the first notice
 * id under two "newxzk" preference keys.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.bus.SystemMsgBus
import com.brivania.help_cat.model.json.sys_msg.SysMsgDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SysMsgView
import com.brivania.help_cat.widget.StringDialogCallback
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus

class SysMsgPresenter : BasePresenter<SysMsgView>() {

    /**
     * isShow only picks the transport: true uses getWithDialog, and false uses a plain get. Both
     * send the same page-size body.
     */
    fun loadSysMsgPage(size: Int, page: Int, isShow: Boolean) {
        val bodyStr = RequestJsonBuilder.buildPageSizeJson(size, page)
        if (isShow) {
            fetchSysNotice(bodyStr)
        } else {
            fetchSysNoticeAnon(bodyStr)
        }
    }

    private fun fetchSysNotice(bodyStr: String) {
        val client = ApiClient.getInstance()
        client.getWithDialog(view?.context, "/index/getSysNotice", bodyStr, object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(data: String?) {
                handleSysMsgData(data)
            }

            override fun callBackCode(code: Int, msg: String?) {
                // Only code 0 shows the load error; other codes are ignored here.
                if (code == 0) {
                    view?.showLoadError()
                }
            }
        })
    }

    private fun fetchSysNoticeAnon(bodyStr: String) {
        val client = ApiClient.getInstance()
        client.get(view?.context, "/index/getSysNotice", bodyStr, object : ApiCallback(view?.context) {
            override fun callBackSuccessStr(data: String?) {
                handleSysMsgData(data)
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code == 0) {
                    view?.showLoadError()
                }
            }
        })
    }

    private fun handleSysMsgData(data: String?) {
        val been = JSON.parseObject(data, SysMsgDataBeen::class.java)
        if (been == null) {
            view?.showLoadError()
            return
        }
        val page = been.page
        if (page == null) {
            view?.showLoadError()
            return
        }
        // A missing total counts as 0. A page with a null total therefore shows the load error and
        // still reports total 0 below.
        val total = page.total ?: 0
        if (total > 0) {
            val msgList = page.list
            // With a total above 0 but an empty list, no event is posted and no id is stored, yet
            // showSysMsgList is still called.
            if (!msgList.isNullOrEmpty()) {
                val firstMsg = msgList.getOrNull(0)
                EventBus.getDefault().post(SystemMsgBus(false))
                SPUtils.getInstance("newxzk").put("SystemMsgId", firstMsg?.id)
                SPUtils.getInstance("newxzk").put("SystemMsgNewId", firstMsg?.id)
            }
            view?.showSysMsgList(msgList!!)
        } else {
            view?.showLoadError()
        }
        // Runs on both branches, after either the list or the error has been shown.
        view?.showSysMsgTotal(total)
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}
}
