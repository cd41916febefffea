/*
 * Validates a new password pair, then posts it to /user/setPwd and reports true to the attached
 * view.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.BooleanResultView
import com.brivania.help_cat.widget.StringDialogCallback

class SetPwdPresenter : BasePresenter<BooleanResultView>() {
    fun setPassword(pwd: String, rePwd: String) {
        // Exits silently without a view and context, since the messages and the request dialog
        // both use them.
        if (mView == null || mView.context == null) {
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            mView?.showErrorMsg("请输入密码")
            return
        }
        // The bounds are inclusive, so 6 or 12 characters pass and 5 or 13 fail. The match with
        // rePwd is checked only after this.
        if (pwd.length < 6 || pwd.length > 12) {
            mView?.showErrorMsg("请输入6-12位密码")
            return
        }
        if (pwd != rePwd) {
            mView?.showErrorMsg("两次密码不一样")
            return
        }
        val json = RequestJsonBuilder.buildPwdJson(pwd)
        ApiClient.getInstance().postWithDialog(mView?.context, "/user/setPwd", json, object : StringDialogCallback(mView?.context) {
            override fun callBackNoDataBodyStr(body: String?) {
                // Only true is ever reported, and failures keep the callback's default handling.
                mView?.showBooleanResult(true)
            }

            override fun callBackSuccessStr(body: String?) {}
        })
    }

    override fun onViewAttached() {}
    override fun onViewDetached() {}
}
