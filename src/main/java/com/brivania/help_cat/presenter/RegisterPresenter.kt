/*
 * Handles phone sign-up. sendVerifyCode asks the server for a verification code and register
 * submits the account. Both check their inputs in a fixed order and toast only the first failing
 * check. Both then need a non-empty Android ID and return without a message when it is empty.
 * Requests go through ApiClient with dialog callbacks, and results reach RegisterView only while
 * the view is present.
 */
package com.brivania.help_cat.presenter

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.lzy.okgo.model.Response
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.sign.RegisterBeen
import com.brivania.help_cat.utils.DeviceUtils
import com.brivania.help_cat.utils.PhoneUtils
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.RegisterView
import com.brivania.help_cat.widget.StringDialogCallback

class RegisterPresenter : BasePresenter<RegisterView>() {
    fun sendVerifyCode(mContext:Context,phone: String) {
        if (mView!!.context == null)
            return
        if (TextUtils.isEmpty(phone)) {
            mView?.showToast("请输入手机号码")
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            mView?.showToast("请输入正确手机号码")
            return
        }
        // An empty device id aborts silently; the user sees no toast.
        val deviceCode = DeviceUtils.getAndroidId(mView?.context)
        if (TextUtils.isEmpty(deviceCode)) return
        val json = RequestJsonBuilder.buildPhoneDeviceJson(phone, "4", deviceCode)
        // The request uses mContext and the callback uses the view's context. On success the raw
        // body string goes to onSendCodeSuccess without parsing.
        ApiClient.getInstance().getWithDialog(mContext,"/user/getCode", json, object : StringDialogCallback(mView!!.context) {
            override fun callBackSuccessStr(data: String) {}
            override fun callBackBodyStr(data: String) {
                if (mView == null || mView!!.context == null)
                    return
                mView!!.onSendCodeSuccess(data)
            }

            override fun onError(response: Response<String>) {
                // The parent handling runs first; then, if the view still has a context, the
                // response's code() is passed to onSendCodeError.
                super.onError(response)
                if(mView == null || mView!!.context == null)return
                mView!!.onSendCodeError(response.code())
            }
        })
    }

    /**
     * 注册
     */
    fun register(
        code: String,
        phone: String,
        pwd: String,
        shareTraceJson: String,
        extra: String
    ) {
        // The checks run in this order: empty phone, phone format, empty code, empty password,
        // then password length. Length must be 6 to 12 inclusive: 5 or 13 characters are rejected,
        // while 6 and 12 pass.
        if (mView == null)
            return
        if (mView!!.context == null)
            return
        if (TextUtils.isEmpty(phone)) {
            mView?.showToast("请输入手机号码")
            return
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            mView?.showToast("请输入正确手机号码")
            return
        }
        if (TextUtils.isEmpty(code)) {
            mView?.showToast("请输入验证嘛")
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            mView?.showToast("请输入密码")
            return
        }
        if (pwd.length < 6 || pwd.length > 12) {
            mView?.showToast("请输入6-12位密码")
            return
        }
        val deviceCode = DeviceUtils.getAndroidId(mView?.context)
        if (TextUtils.isEmpty(deviceCode)) return
        // shareTraceJson and extra are passed unchanged, together with the device id and the
        // view's context.
        val json = RequestJsonBuilder.buildRegisterJson(
            phone,
            code,
            pwd,
            deviceCode,
            shareTraceJson,
            mView?.context,
            extra
        )
        ApiClient.getInstance().postWithDialog(mView?.context,"/user/registByPhone", json, object : StringDialogCallback(mView?.context) {
            override fun callBackSuccessStr(data: String?) {
                // The response is parsed before the view check, so a RegisterBeen is built even if
                // the view has gone. Only a present view receives it.
                val registerBeen = JSON.parseObject(data, RegisterBeen::class.java)
                if (mView == null)
                    return
                mView?.onRegisterSuccess(registerBeen)
            }

            override fun callBackCode(code: Int, msg: String?) {
                // Any code other than 1 shows the server message as a toast, or an empty toast
                // when msg is null.
                if (code != 1) {
                    if (mView == null) return
                    mView?.showToast(msg ?: "")
                }
            }

            // A body without data triggers no view call.
            override fun callBackNoDataBodyStr(rsBody: String?) {

            }
        })
    }

    override fun onViewAttached() {

    }

    override fun onViewDetached() {

    }
}
