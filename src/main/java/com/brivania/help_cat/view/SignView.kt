/*
 * Callbacks for the sign-in screen: the user's signed state, the sign data, a gift result with its
 * money text, and message or error texts.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.UserSignedDataBeen
import com.brivania.help_cat.model.json.sign.SignDataBeen

interface SignView : ContextHolder {
    fun showUserSigned(data: UserSignedDataBeen)
    fun showSignData(data: SignDataBeen)
    fun showGiftResult(result: Boolean, money: String)
    fun showMessage(msg: String)
    fun showError(msg: String)
}
