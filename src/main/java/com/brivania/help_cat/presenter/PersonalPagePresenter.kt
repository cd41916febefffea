/*
 * Fetches a user's personal page with a loading dialog and reports to PersonalPageView2 either the
 * parsed page or a load failure. Unlike the other presenters, it reads the full response body in
 * callBackBodyStr and checks the code field itself. Non-1 codes reported through callBackCode also
 * lead to showLoadFailed.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.been.PersonalPageBeen
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.PersonalPageView2
import com.brivania.help_cat.widget.StringDialogCallback

class PersonalPagePresenter : BasePresenter<PersonalPageView2>() {

    /**
     * Returns without any request when there is no view or the view has no context. The request
     * uses the view's context but the dialog callback is built with mContext. refreshData is
     * turned into a string by concatenation, so 1 becomes "1".
     */
    fun loadPersonalPage(mContext:Context,userId: String, pageSize: Int, refreshData: Int) {
        if (mView == null) return
        if (mView!!.context == null)return
        val json = RequestJsonBuilder.buildUserPageRefreshJson(userId, pageSize, "" + refreshData)
        ApiClient.getInstance().getWithDialog(mView!!.context,"/user/userIndex", json, object : StringDialogCallback(mContext) {
            override fun callBackSuccessStr(data: String) {}
            override fun callBackBodyStr(data: String) {
                val vipDetails = JSON.parseObject(data, PersonalPageBeen::class.java)
                // The page is shown only when code is 1 and the list has at least one entry. Code
                // 1 with an empty list is treated as a failure, the same as any other code.
                if (vipDetails.code == 1) {
                    if (mView == null) return
                        if(vipDetails.data.page.list.size > 0) {
                            mView?.showPersonalPage(vipDetails)
                        } else {
                            mView?.showLoadFailed()
                        }
                }else{
                    mView?.showLoadFailed()
                }
            }

            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    if (mView == null) return
                    mView?.showLoadFailed()
                }
            }
        })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
