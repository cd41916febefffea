/*
 * Checks password-recovery input and sends two requests through ApiClient, each with a dialog
 * callback: one asks "/user/getCode" for a verification code, and the other posts the phone, code
 * and new password to "/user/findPwd". Each method stops at the first failed check and reports it
 * through showError, so the view gets one message at a time. Both requests need a non-empty
 * Android ID from DeviceUtils and return without any message when it is missing. The callbacks
 * check the view again because it may detach before a response comes back.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.text.TextUtils
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.utils.DeviceUtils
import com.brivania.help_cat.utils.PhoneUtils
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.ForgotPasswordView
import com.brivania.help_cat.widget.StringDialogCallback

class ForgotPasswordPresenter : BasePresenter<ForgotPasswordView>() {

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }

    /**
     * Checks for an empty phone before checking its format, so blank input gets its own message.
     */
    fun sendVerificationCode(mContext: Context, phone: String) {
        if (view!!.getContext() == null) return

        if (TextUtils.isEmpty(phone)) {
            view?.showError("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801")
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            view?.showError("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\u7801")
            return
        }
        val DeviceId = DeviceUtils.getAndroidId(view?.getContext())
        if (TextUtils.isEmpty(DeviceId)) return
        // The literal "5" is passed unchanged with every code request, together with the phone and
        // device ID.
        val jsonArgs = RequestJsonBuilder.buildPhoneDeviceJson(phone, "5", DeviceId)
        ApiClient.getInstance().getWithDialog(mContext, "/user/getCode", jsonArgs,
                object : StringDialogCallback(view!!.getContext()) {
                    // Nothing happens on this callback; the view learns that the code was sent
                    // through callBackBodyStr, which receives the body data.
                    override fun callBackSuccessStr(data: String) {

                    }

                    override fun callBackBodyStr(data: String) {
                        if (view != null && view?.getContext() != null) {
                            view?.showCodeSent(data)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        // Runs the base callback's error handling first, then passes response.code()
                        // to the view.
                        super.onError(response)
                        if (view != null && view?.getContext() != null) {
                            view?.showRequestError(response.code())
                        }
                    }
                })
    }

    /**
     * Checks the phone, then the code, then the password, and only then reads the device ID.
     */
    fun resetPassword(code: String, phone: String, pwd: String) {
        val attachedView = view ?: return
        if (attachedView.getContext() == null) return

        if (TextUtils.isEmpty(phone)) {
            view?.showError("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801")
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            view?.showError("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\u7801")
            return
        }
        if (TextUtils.isEmpty(code)) {
            view?.showError("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801")
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            view?.showError("\u8bf7\u8f93\u5165\u5bc6\u7801")
            return
        }
        // The bounds are inclusive, so passwords of 6 and 12 characters pass, while 5 or 13
        // characters are rejected.
        if (pwd.length < 6
                || pwd.length > 12) {
            view?.showError("\u8bf7\u8f93\u51656-12\u4f4d\u5bc6\u7801")
            return
        }
        val deviceId = DeviceUtils.getAndroidId(view?.getContext())
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        // The register JSON builder is reused here, with the view's context and empty strings for
        // its two other arguments.
        val jsonArgs = RequestJsonBuilder.buildRegisterJson(phone, code, pwd, deviceId, "", view?.getContext(), "")
        ApiClient.getInstance().postWithDialog(view?.getContext(), "/user/findPwd", jsonArgs, object : StringDialogCallback(view?.getContext()) {
            override fun callBackSuccessStr(response: String?) {

            }

            // Code 1 counts as success; any other code shows the server message, with null turned
            // into an empty string.
            override fun callBackCode(code: Int, msg: String?) {
                if (code != 1) {
                    if (view != null) {
                        view?.showError(msg ?: "")
                    }
                }
            }

            // Success is reported from here because callBackSuccessStr is empty; in this
            // presenter, this is the only place that calls showResetResult.
            override fun callBackNoDataBodyStr(str: String?) {
                if (view != null) {
                    view?.showResetResult(true)
                }
            }
        })
    }
}
