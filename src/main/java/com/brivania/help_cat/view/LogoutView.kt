/*
 * Reports whether logout succeeded as a Boolean, plus a separate message to show.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface LogoutView : ContextHolder{
    fun logoutResult(result:Boolean)
    fun showToastMsg(msg:String)
}
