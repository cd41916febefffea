/*
 * Callbacks for sign-up: a toast text, the raw code reply, a numeric code-sending error, and the
 * registration reply.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.sign.RegisterBeen

interface RegisterView : ContextHolder {
    fun showToast(msg: String)

    /** The whole /user/getCode reply. */
    fun onSendCodeSuccess(body: String)

    fun onSendCodeError(code: Int)

    fun onRegisterSuccess(been: RegisterBeen)
}
