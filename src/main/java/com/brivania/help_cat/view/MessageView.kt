/*
 * Declares one callback that passes a message string to the implementer.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface MessageView:ContextHolder {
    fun showMessage(msg:String)
}
