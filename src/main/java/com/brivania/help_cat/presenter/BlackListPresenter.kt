/*
 * Fetches a paged block list and removes a user from it, sending both requests through ApiClient
 * and passing results to the attached BlackListView. Each method returns early when there is no
 * view or view context. Each callback checks mView again before use, so a view detached while the
 * request runs gets no call. A listing code other than 1 shows the load-failed state. Removal is
 * reported through callBackNoDataBodyStr, which passes true to onRemoveResult.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.shield_list.ShieldDataBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.BlackListView
import com.brivania.help_cat.widget.StringDialogCallback

class BlackListPresenter : BasePresenter<BlackListView>() {
    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * 获取黑名单列表
     */
    fun loadBlackList(mContext: Context, size: Int, num: Int, userId: String) {
        // The request runs on the view's context while the callback is built with mContext;
        // returning here keeps the !! below from throwing when no view is attached.
        if (mView == null || mView!!.context == null) {
            return
        }
        val json = RequestJsonBuilder.buildBlackUserPageJson(size, num, userId)
        ApiClient.getInstance().get(mView!!.context, "/userBlackList/getBlackList", json, object : ApiCallback(mContext) {
            override fun callBackCode(code: Int, str: String) {
                // Only code 1 skips this; for example 0 or -1 calls showLoadFailed.
                if (code != 1) {
                    if (mView != null) {
                        mView?.showLoadFailed()
                    }
                }
            }

            override fun callBackSuccessStr(str: String) {
                // The whole success string is parsed as one ShieldDataBeen and handed to the view.
                val shieldDataBeen = JSON.parseObject(str, ShieldDataBeen::class.java)
                if (mView != null) {
                    mView?.showBlackList(shieldDataBeen)
                }
            }

            override fun callBackBodyStr(resultData: String) {}
        })
    }

    /**
     * 从黑名单移除
     *
     * @param userId
     */
    fun removeFromBlackList(mContext: Context, userId: String) {
        // An empty id returns before any request, and the view gets no callback.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        if (mView == null || mView!!.context == null) {
            return
        }
        val json = RequestJsonBuilder.buildBlackUserJson(userId)
        ApiClient.getInstance().postWithDialog(mView!!.context, "/userBlackList/delBlack", json, object : StringDialogCallback(mContext) {
            override fun callBackCode(code: Int, str: String) {
                if (code != 1) {
                    // A failure with an empty message shows nothing.
                    if (mView != null && !TextUtils.isEmpty(str)) {
                        mView!!.showErrorMsg(str)
                    }
                }
            }

            // Removal is reported here, not through callBackSuccessStr or callBackBodyStr, which
            // are left empty.
            override fun callBackNoDataBodyStr(str: String?) {
                if (mView != null) {
                    mView?.onRemoveResult(true)
                }
            }

            override fun callBackSuccessStr(resultData: String) {}
            override fun callBackBodyStr(resultData: String) {}
        })
    }
}
