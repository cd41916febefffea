/*
 * Validates password input on the client before posting it. setPassword checks a first-time
 * password against its repeat. changePassword also checks the old password when a flag in the
 * "newxzk" preferences says one is already set. The first failing check sends one message to the
 * view and stops. Only fully valid input reaches the dialog-backed POST, whose no-data callback
 * reports the change.
 */
package com.brivania.help_cat.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.PasswordView
import com.brivania.help_cat.widget.StringDialogCallback

class PasswordPresenter : BasePresenter<PasswordView>() {

    fun setPassword(pwd: String, rePwd: String) {
        // Without a view context no dialog can be shown, so nothing is checked or sent.
        if (view?.context == null) return
        if (TextUtils.isEmpty(pwd)) {
            view?.showPwdMessage("请输入密码")
            return
        }
        // The length bounds are inclusive: 6 and 12 pass, while 5 or 13 fail. The empty check runs
        // first, so an empty input gets its own message.
        if (pwd.length < 6 || pwd.length > 12) {
            view?.showPwdMessage("请输入6-12位密码")
            return
        }
        if (pwd != rePwd) {
            view?.showPwdMessage("两次密码不一样")
            return
        }
        val bodyStr = RequestJsonBuilder.buildPwdJson(pwd)
        ApiClient.getInstance().postWithDialog(view?.context, "/user/setPwd", bodyStr, object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(data: String?) {
            }

            override fun callBackNoDataBodyStr(data: String?) {
                view?.showPwdSet(true)
            }
        })
    }

    fun changePassword(oldPwd: String, newPwd: String, reNewPwd: String) {
        // A stored flag means a password already exists, so the old one must be given
        val isPasswordSet = !TextUtils.isEmpty(SPUtils.getInstance("newxzk").getString("IsSetPassword"))
        // When no flag is stored, the old password is never checked and may be empty or any
        // length.
        if (isPasswordSet) {
            if (TextUtils.isEmpty(oldPwd)) {
                view?.showPwdMessage("请输入原密码")
                return
            }
            if (oldPwd.length < 6 || oldPwd.length > 12) {
                view?.showPwdMessage("请输入6-12位原密码")
                return
            }
        }
        if (TextUtils.isEmpty(newPwd)) {
            view?.showPwdMessage("请输入新密码")
            return
        }
        if (newPwd.length < 6 || newPwd.length > 12) {
            view?.showPwdMessage("请输入6-12位新密码")
            return
        }
        if (newPwd != reNewPwd) {
            view?.showPwdMessage("两次新密码不一致")
            return
        }
        val bodyStr = RequestJsonBuilder.buildPasswordChangeJson(isPasswordSet, oldPwd, newPwd)
        ApiClient.getInstance().postWithDialog(view?.context, "/user/uploadUserPwd", bodyStr, object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(data: String?) {
            }

            override fun callBackCode(code: Int, msg: String?) {
                // A code other than 1 shows the server message through the same view method used
                // for local validation errors.
                if (code != 1 && view != null) view?.showPwdMessage(msg ?: "")
            }

            override fun callBackNoDataBodyStr(data: String?) {
                if (view != null) {
                    view?.showPwdChanged(true)
                }
            }
        })
    }

    override fun onViewAttached() {}

    override fun onViewDetached() {}
}
