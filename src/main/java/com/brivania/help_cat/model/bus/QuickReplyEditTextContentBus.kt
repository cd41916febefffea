/*
 * Single-method callback that hands a quick-reply string to its implementer.
 */
package com.brivania.help_cat.model.bus

interface QuickReplyEditTextContentBus {

    fun setQuickReplyEidt(quickReplyContent: String)
}
