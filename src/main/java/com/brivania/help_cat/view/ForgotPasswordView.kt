/*
 * Callbacks for password reset: error texts, the raw code reply, a numeric code-request error and
 * the reset result.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface ForgotPasswordView : ContextHolder {
    fun showError(msg: String)

    /** The whole /user/getCode reply. */
    fun showCodeSent(body: String)

    fun showRequestError(code: Int)

    fun showResetResult(success: Boolean)
}
