/*
 * Callbacks for setting or changing a password, each reporting success, plus a message text.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface PasswordView : ContextHolder {
    fun showPwdMessage(msg: String)

    fun showPwdSet(success: Boolean)

    fun showPwdChanged(success: Boolean)
}
