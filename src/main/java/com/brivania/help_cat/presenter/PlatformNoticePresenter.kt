/*
 * Loads the platform notices page by page and marks them as read. loadNotices parses the success
 * payload into PlatformNoticeDataBeen and shows its page. It falls back to the empty state when
 * page is null or when the result code is not 1. markNoticeRead posts an empty body and ignores
 * both callbacks. Both methods reach the view through mView.
 */
package com.brivania.help_cat.presenter

import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.platform_notice.PlatformNoticeDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.PlatformNoticeView

class PlatformNoticePresenter : BasePresenter<PlatformNoticeView>() {

    fun loadNotices(pageSize: Int, pageNum: Int) {
        val r = RequestJsonBuilder.buildPageSizeJson(pageSize, pageNum)
        ApiClient.instance.get(mView.context, "/userNotice/getNotices", r, object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String) {
                val dataBeen = JSON.parseObject(data, PlatformNoticeDataBeen::class.java)
                // The null check on page is what lets the !! below hold, so a payload without a
                // page leads to showEmptyState instead of an exception.
                if (mView != null && dataBeen.page != null) {
                    mView?.showPlatformNotice(dataBeen.page!!)
                } else if (mView != null) {
                    mView?.showEmptyState()
                }
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1 && mView != null) {
                    mView?.showEmptyState()
                }
            }
        })
    }

    fun markNoticeRead() {
        // Both callbacks are empty, so nothing tells the view whether the read mark was accepted.
        ApiClient.instance.post(mView.context, "/userNotice/readNotice", "", object : ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String) {
            }

            override fun callBackCode(code: Int, msg: String?) {
            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}

}
